/*
 * The Room database over eight entity tables, at schema version 8. A chain of migration objects
 * each moves the schema up one version: from version 1 to 8 they run in order, each creating one
 * new table. Room applies them only when they are registered with the database builder, and after
 * migrating it checks every table against its entity. The abstract accessors return the DAOs that
 * Room generates for the tables.
 */
package de.taltenex.model.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import de.taltenex.model.database.converters.DateConverter
import de.taltenex.model.database.dao.FeatureCommunicationDao
import de.taltenex.model.database.dao.OrderSeenDao
import de.taltenex.model.database.dao.PromotionCodeDao
import de.taltenex.model.database.dao.ReminderDao
import de.taltenex.model.database.dao.SearchDao
import de.taltenex.model.database.dao.TrackingCategoryDao
import de.taltenex.model.database.dao.TrackingDao
import de.taltenex.model.database.dao.WishlistReminderDao
import de.taltenex.model.database.model.FeatureCommunicationData
import de.taltenex.model.database.model.OrderSeenData
import de.taltenex.model.database.model.PromotionCodeData
import de.taltenex.model.database.model.ReminderData
import de.taltenex.model.database.model.SearchData
import de.taltenex.model.database.model.TrackingCategoryData
import de.taltenex.model.database.model.TrackingData
import de.taltenex.model.database.model.WishlistReminderData

@Database(
        entities = [
            OrderSeenData::class,
            TrackingData::class,
            TrackingCategoryData::class,
            FeatureCommunicationData::class,
            ReminderData::class,
            WishlistReminderData::class,
            SearchData::class,
            PromotionCodeData::class
        ],
        version = 8
)
/**
 * Applies to every entity and DAO here, so any Date column or Date query parameter is stored and
 * bound as the formatted string from DateConverter.
 */
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {

    object MIGRATION0102 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // orderId is the primary key, so each order can be recorded only once.
            database.execSQL("CREATE TABLE `order_seen` (`orderId` TEXT not null, `timestamp_from` INTEGER not null, PRIMARY KEY(`orderId`))")
        }
    }

    object MIGRATION0203 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `search` (`searchString` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`searchString`))")
            // Room checks this index against the SearchData entity after migrating, so its name
            // and column have to agree with what the entity declares.
            database.execSQL("CREATE  INDEX `search_timestamp` ON `search` (`timestamp`)")
        }
    }

    object MIGRATION0304 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `wishlist_reminder` (`uniqueId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`uniqueId`))")
            database.execSQL("CREATE  INDEX `wishlist_reminder_timestamps` ON `wishlist_reminder` (`timestamp`)")
            // The entity also has the title and text columns; without them Room's schema check
            // rejects the table after migrating.
            database.execSQL("ALTER TABLE `wishlist_reminder` ADD COLUMN `title` TEXT NOT NULL DEFAULT ''")
            // SQLite refuses ADD COLUMN for a NOT NULL column without a non-null default, hence
            // DEFAULT '' on both columns.
            database.execSQL("ALTER TABLE `wishlist_reminder` ADD COLUMN `text` TEXT NOT NULL DEFAULT ''")
        }
    }

    object MIGRATION0405 : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // One row per item; counter and seen are stored as INTEGER, seen holding a boolean as
            // 0 or 1.
            database.execSQL("CREATE TABLE IF NOT EXISTS `feature_communication` (`item` TEXT NOT NULL, `counter` INTEGER NOT NULL, `seen` INTEGER NOT NULL, PRIMARY KEY(`item`))")
        }
    }

    object MIGRATION0506 : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The primary key spans source and id, so the same id can appear once under each
            // source; path may be null.
            database.execSQL("CREATE TABLE IF NOT EXISTS `tracking` (`source` TEXT NOT NULL, `id` TEXT NOT NULL, `path` TEXT, PRIMARY KEY(`source`, `id`))")
        }
    }

    object MIGRATION0607 : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Same key layout as the tracking table, with a nullable category in place of path.
            database.execSQL("CREATE TABLE IF NOT EXISTS `tracking_category` (`source` TEXT NOT NULL, `id` TEXT NOT NULL, `category` TEXT, PRIMARY KEY(`source`, `id`))")
        }
    }

    object MIGRATION0708 : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // used is an INTEGER holding 0 or 1, and valid_from, valid_to and created_at are
            // INTEGER columns compared as Long values by PromotionCodeDao.
            database.execSQL("CREATE TABLE IF NOT EXISTS `promotion_codes` (`code` TEXT NOT NULL, `value` INTEGER NOT NULL, valid_from INTEGER NOT NULL, valid_to INTEGER NOT NULL, created_at INTEGER NOT NULL, used INTEGER NOT NULL, PRIMARY KEY(`code`))")
        }
    }

    /**
     * Each accessor returns the Room-generated DAO implementation for its table.
     */
    abstract fun reminder(): ReminderDao
    abstract fun wishlistReminder(): WishlistReminderDao
    abstract fun orderSeen(): OrderSeenDao
    abstract fun search(): SearchDao
    abstract fun featureCommunication(): FeatureCommunicationDao
    abstract fun tracking(): TrackingDao
    abstract fun trackingCategory(): TrackingCategoryDao
    abstract fun promotionCodes(): PromotionCodeDao
}
