/*
 * Groups ClickStatSender subclasses for library actions. Each nested class resolves its key
 * through the matching LibraryStatConst function. Constructing one without a key therefore uses
 * that function's default; for example, LibraryClickStatSender() gets "private_library".
 */
package com.melvonor.library.utils.statistic

import com.melvonor.core.statistics.StatSender

class LibraryStatSender {
    class LibraryClickStatSender(key: String? = null) :
        StatSender.ClickStatSender(LibraryStatConst.clickLibraryKey(key))

    class LibraryClickLoansStatSender(key: String? = null) :
        StatSender.ClickStatSender(LibraryStatConst.clickLibraryLoansKey(key))

    class LibraryClickReservationStatSender(key: String? = null) :
        StatSender.ClickStatSender(LibraryStatConst.clickLibraryReservationKey(key))

    class LibraryClickLoansRenewsStatSender(key: String? = null) :
        StatSender.ClickStatSender(LibraryStatConst.clickLibraryLoansRenewKey(key))
}
