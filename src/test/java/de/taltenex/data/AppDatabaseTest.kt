package de.taltenex.data

import android.database.sqlite.SQLiteDatabase
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.MainApplication
import de.taltenex.model.database.model.PromotionCodeData
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The Room database as the app opens it (MainApplication.database, with its migrations). */
@RunWith(AppTestRunner::class)
class AppDatabaseTest {
    /**
     * A version-1 database holds only the reminder table; opening it runs the seven migrations up to
     * 8, Room's schema check passes, and the old rows are kept.
     */
    @Test
    fun version1DatabaseMigratesTo8() {
        val app = AppRunner.app as MainApplication
        val file = app.getDatabasePath("taltenex.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL(
                "CREATE TABLE `reminder` (`uniqueId` TEXT NOT NULL, `timestamp_from` INTEGER NOT NULL, " +
                    "`timestamp_until` INTEGER NOT NULL, `title` TEXT, `text` TEXT, `image` TEXT, " +
                    "`shown` INTEGER NOT NULL, `link_type` INTEGER, `link_payload` TEXT, PRIMARY KEY(`uniqueId`))"
            )
            it.execSQL("INSERT INTO reminder (uniqueId, timestamp_from, timestamp_until, shown) VALUES (?, ?, ?, ?)", arrayOf("r1", 1, 2, 0))
            it.version = 1
        }

        assertEquals(8, app.database.openHelper.writableDatabase.version)
        val reminders = app.database.reminder().get().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("r1"), reminders.map { it.uniqueId })
    }

    /** A stored promotion code is found again by its code. */
    @Test
    fun promotionCodeIsFoundByItsCode() {
        val codes = (AppRunner.app as MainApplication).database.promotionCodes()
        Completable.fromAction { codes.insert(PromotionCodeData("GEWINN15", 15, 1, 2, 1, false)) }
            .subscribeOn(Schedulers.io()).blockingAwait()
        val found = codes.findByCode("GEWINN15").subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("GEWINN15"), found.map { it.code })
    }
}
