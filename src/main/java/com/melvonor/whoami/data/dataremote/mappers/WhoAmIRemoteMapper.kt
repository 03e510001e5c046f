/*
 * Turns the decoded remote whoami payload into the domain WhoAmI model by reading every field from
 * its nested response object. Most fields pass through unchanged, and isic is lifted out of the
 * optional external ids object. The three list fields come from helpers that merge a singular
 * value with its plural list.
 */
package com.melvonor.whoami.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.whoami.data.dataremote.models.WhoAmIRemote
import com.melvonor.whoami.data.dataremote.models.WhoAmIResponseRemote
import com.melvonor.whoami.domain.models.WhoAmI

object WhoAmIRemoteMapper : RemoteMapper<WhoAmIRemote, WhoAmI> {

    override fun mapToDomain(dataRemote: WhoAmIRemote) = WhoAmI(
        firstname = dataRemote.response.firstname,
        lastname = dataRemote.response.lastname,
        programs = mapProgramToDomain(dataRemote.response),
        picture = dataRemote.response.picture,
        promotion = dataRemote.response.promotion,
        token = dataRemote.response.token,
        idToken = dataRemote.response.idToken,
        campus = dataRemote.response.campus,
        school = dataRemote.response.school,
        groups = mapGroupToDomain(dataRemote.response),
        profiles = mapProfileToDomain(dataRemote.response),
        login = dataRemote.response.login,
        uid = dataRemote.response.uid,
        email = dataRemote.response.email,
        contextId = dataRemote.response.contextId,
        isic = dataRemote.response.externalIds?.isic,
        context = dataRemote.response.context
    )

    /**
     * Puts the single program first, then appends the programs list. For example, program "A" with
     * programs ["B","C"] gives ["A","B","C"], and duplicates are kept. Both null gives an empty
     * list, never null.
     */
    private fun mapProgramToDomain(response: WhoAmIResponseRemote): List<String> {
        val programs = mutableListOf<String>()
        response.program?.let { programs.add(it) }
        if (response.programs?.isNotEmpty() == true) programs.addAll(response.programs)
        return programs
    }

    /**
     * Applies the same single-then-list merge to group and groups.
     */
    private fun mapGroupToDomain(response: WhoAmIResponseRemote): List<String> {
        val groups = mutableListOf<String>()
        response.group?.let { groups.add(it) }
        if (response.groups?.isNotEmpty() == true) groups.addAll(response.groups)
        return groups
    }

    /**
     * Applies the same merge to profile and profiles.
     */
    private fun mapProfileToDomain(response: WhoAmIResponseRemote): List<String> {
        val profiles = mutableListOf<String>()
        response.profile?.let { profiles.add(it) }
        if (response.profiles?.isNotEmpty() == true) profiles.addAll(response.profiles)
        return profiles
    }

}
