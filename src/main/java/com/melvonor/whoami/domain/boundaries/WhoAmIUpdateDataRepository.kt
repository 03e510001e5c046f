/*
 * Generic write boundary: saveData stores a value of type T and returns nothing to the caller.
 */
package com.melvonor.whoami.domain.boundaries

interface WhoAmIUpdateDataRepository<T> {
    fun saveData(data: T)
}
