/*
 * Creates, drops and checks a Room database of twenty tables. createAllTables issues the CREATE
 * TABLE and CREATE UNIQUE INDEX statements, then writes one identity row into room_master_table.
 * dropAllTables removes the same twenty tables. onValidateSchema builds each table's expected
 * TableInfo and compares it with what RoomSchemaSupport.readTableInfo finds on the connection. The
 * create, drop and validate lists follow the same table order and must be edited together: a table
 * or column that appears in one list but not the others either survives a drop or fails
 * validation. onOpen forwards the connection to the AppDataBase_Impl passed to the constructor,
 * and every SQL statement here runs through RoomSchemaSupport.executeSql.
 */
package app.database

import androidx.room.RoomOpenDelegate
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase_Impl
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection

/**
 * The second constructor argument is the same string createAllTables writes into room_master_table.
 * Change both together or neither.
 */
class AppDataBaseOpenCallback(val database: AppDataBase_Impl) : RoomOpenDelegate(12, "bf4ef191596474fa2bb31a79c8b78700", "49be47e1a8a22cf14d5e9c546e76f96b") {
    /**
     * Builds the whole schema on one connection by running one statement per table or index, in a
     * fixed order. Each statement uses IF NOT EXISTS, so calling this again on a database that
     * already has a table leaves that table and its columns unchanged instead of failing. Column
     * names, types and NOT NULL flags written here are the exact values onValidateSchema expects,
     * so any edit to a statement needs the same edit in the matching validation block.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // rewardad_unlock_status and the next table, theme_unlock_status, share one shape: a TEXT
        // key as primary key plus an INTEGER isAdLocked. Because key is the primary key, each
        // table holds at most one row per key string, and a second insert with the same key
        // conflicts with the first.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `rewardad_unlock_status` (`key` TEXT NOT NULL, `isAdLocked` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `theme_unlock_status` (`key` TEXT NOT NULL, `isAdLocked` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        // rewards_data is keyed by a TEXT id that the caller must supply, because nothing here
        // generates one. All nine columns are NOT NULL, so an insert that leaves out any column,
        // or passes null for it, is rejected by SQLite.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `rewards_data` (`id` TEXT NOT NULL, `origin` INTEGER NOT NULL, `count` INTEGER NOT NULL, `type` TEXT NOT NULL, `time` INTEGER NOT NULL, `bonus_type` INTEGER NOT NULL, `day` TEXT NOT NULL, `expired_time` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // appWidgetId is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert
        // omits it or passes null. Under AUTOINCREMENT, SQLite does not hand out again an id that
        // belonged to a deleted row. Unlike myWidget, this table gets no index, so several rows
        // may share the same source_key, position and size.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `appWidgets` (`appWidgetId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source_key` TEXT NOT NULL, `position` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `flipInterval` INTEGER NOT NULL, `picList` TEXT NOT NULL, `watermarked` INTEGER NOT NULL)")
        // myWidget has the same widget columns as appWidgets but declares its auto-assigned id
        // last. The validation block follows that order by adding id as the final column with the
        // primary-key flag. Duplicate widgets are blocked only by the unique index created on the
        // next line.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `myWidget` (`source_key` TEXT NOT NULL, `position` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `flipInterval` INTEGER NOT NULL, `picList` TEXT NOT NULL, `watermarked` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // This index must run after the CREATE TABLE for myWidget, because SQLite cannot index a
        // table that does not exist yet. It makes the triple of source_key, position and size
        // unique. For example, inserting ("a", 0, 1) twice fails on the second insert, while ("a",
        // 0, 2) is accepted, since size differs.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE UNIQUE INDEX IF NOT EXISTS `index_myWidget_source_key_position_size` ON `myWidget` (`source_key`, `position`, `size`)")
        // diyIconPack uses `_key` with a leading underscore as its primary key. Its pack column
        // has no NOT NULL, so it may hold null. Apart from favoriteRes, this is the only nullable
        // column in the schema, and its validation entry carries false to match.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `diyIconPack` (`_key` TEXT NOT NULL, `pack` TEXT, PRIMARY KEY(`_key`))")
        // Rows here get an auto-assigned id, but source_key and gName together are unique through
        // the index created next. Two unlock rows for the same pair therefore cannot coexist, even
        // though each would receive a distinct id.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `theme_goods_unlock_status` (`source_key` TEXT NOT NULL, `gName` TEXT NOT NULL, `isAdLocked` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // The index spans two columns in the order source_key, then gName. The IndexInfo in
        // onValidateSchema lists them in the same order with one "ASC" each, so reordering the
        // columns here without changing that entry makes the table fail validation.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE UNIQUE INDEX IF NOT EXISTS `index_theme_goods_unlock_status_source_key_gName` ON `theme_goods_unlock_status` (`source_key`, `gName`)")
        // pet is keyed by a TEXT key, and every column is NOT NULL. favoriteFoodKeys is a single
        // TEXT column, so whatever the code stores in it reaches the database as one string per
        // row.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `pet` (`key` TEXT NOT NULL, `originName` TEXT NOT NULL, `level` INTEGER NOT NULL, `type` INTEGER NOT NULL, `thumbUrl` TEXT NOT NULL, `packageUrl` TEXT NOT NULL, `favoriteFoodKeys` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // petGoods follows the same key-plus-NOT-NULL pattern as pet, with five columns in total.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `petGoods` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `level` INTEGER NOT NULL, `thumbUrl` TEXT NOT NULL, `style` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        // petStatus has 24 columns, all NOT NULL, keyed by a TEXT id. Its validation block must
        // carry the same 24 names: 23 added with put plus widgetGift passed last. Adding a column
        // here without adding it there makes petStatus fail validation.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `petStatus` (`id` TEXT NOT NULL, `nickName` TEXT NOT NULL, `parentName` TEXT NOT NULL, `smallWidgetStyle` TEXT NOT NULL, `smallWidgetBackground` TEXT NOT NULL, `mediumWidgetStyle` TEXT NOT NULL, `mediumWidgetBackground` TEXT NOT NULL, `largeWidgetStyle` TEXT NOT NULL, `largeWidgetBackground` TEXT NOT NULL, `hungry` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `urination` INTEGER NOT NULL, `incubationSuccessful` INTEGER NOT NULL, `petType` INTEGER NOT NULL, `reducedTime` INTEGER NOT NULL, `makeWish` INTEGER NOT NULL, `lastHungryUpdateTime` INTEGER NOT NULL, `lastDirtyUpdateTime` INTEGER NOT NULL, `lastUrinationUpdateTime` INTEGER NOT NULL, `installWidget` INTEGER NOT NULL, `modifyWatchAd` INTEGER NOT NULL, `normalModifyOpportunity` INTEGER NOT NULL, `incubationGift` INTEGER NOT NULL, `widgetGift` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // petUserInfo has 16 NOT NULL columns: a TEXT id, four TEXT columns, two timing integers
        // and nine vip integers, three each for Food, Clean and Toilet. The validation block lists
        // the same 16 names in the same order.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `petUserInfo` (`id` TEXT NOT NULL, `tools` TEXT NOT NULL, `pets` TEXT NOT NULL, `favoritePetName` TEXT NOT NULL, `petBackground` TEXT NOT NULL, `lastTimePropAd` INTEGER NOT NULL, `lastTimeNotification` INTEGER NOT NULL, `vipFoodLeadPropTime` INTEGER NOT NULL, `vipFoodLeadProp12` INTEGER NOT NULL, `vipFoodLeadProp19` INTEGER NOT NULL, `vipCleanLeadPropTime` INTEGER NOT NULL, `vipCleanLeadProp12` INTEGER NOT NULL, `vipCleanLeadProp19` INTEGER NOT NULL, `vipToiletLeadPropTime` INTEGER NOT NULL, `vipToiletLeadProp12` INTEGER NOT NULL, `vipToiletLeadProp19` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // petWidgetStyle and the following petWidgetBackground have identical column sets: key,
        // name, level, small, medium and large. They are still separate tables, each with its own
        // drop statement and validation block.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `petWidgetStyle` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `level` INTEGER NOT NULL, `small` TEXT NOT NULL, `medium` TEXT NOT NULL, `large` TEXT NOT NULL, PRIMARY KEY(`key`))")
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `petWidgetBackground` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `level` INTEGER NOT NULL, `small` TEXT NOT NULL, `medium` TEXT NOT NULL, `large` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // petBackground is keyed by TEXT key and stores bgPet and bgCarpet as NOT NULL TEXT
        // columns next to name and level.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `petBackground` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `level` INTEGER NOT NULL, `bgPet` TEXT NOT NULL, `bgCarpet` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // thanksgivingDailyTask has an auto-assigned id declared last and no index. Nothing stops
        // two rows from holding the same time value; any one-row-per-day rule would have to be
        // kept by the code that writes this table.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `thanksgivingDailyTask` (`time` INTEGER NOT NULL, `browseTheme` INTEGER NOT NULL, `openNotification` INTEGER NOT NULL, `shareThemeKit` INTEGER NOT NULL, `installWidget` INTEGER NOT NULL, `installIcon` INTEGER NOT NULL, `saveWallPaper` INTEGER NOT NULL, `installTheme` INTEGER NOT NULL, `entries` INTEGER NOT NULL, `receiveDaily` INTEGER NOT NULL, `firstJumpPrizeList` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // thanksgivingInstallThemeRecords is keyed by TEXT key, with three INTEGER install-time
        // columns and an INTEGER isTheme, all NOT NULL.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `thanksgivingInstallThemeRecords` (`key` TEXT NOT NULL, `widgetInstallTime` INTEGER NOT NULL, `iconInstallTime` INTEGER NOT NULL, `wallpaperInstallTime` INTEGER NOT NULL, `isTheme` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        // thanksgivingPrizeRecord gets an auto-assigned id declared last, so the same name, time
        // and themeKey may appear in several rows.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `thanksgivingPrizeRecord` (`name` TEXT NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `themeKey` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // thanksgivingTheme is keyed by TEXT key and has eleven columns, all NOT NULL. wallpaper,
        // widget and icon are INTEGER; the rest are TEXT.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `thanksgivingTheme` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `thumb` TEXT NOT NULL, `previewLong` TEXT NOT NULL, `previewShort` TEXT NOT NULL, `widgetPreview` TEXT NOT NULL, `iconPreview` TEXT NOT NULL, `packageUrl` TEXT NOT NULL, `wallpaper` INTEGER NOT NULL, `widget` INTEGER NOT NULL, `icon` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        // resourceUnlockStatus holds only its primary key. Whether a given key has a row is the
        // only information the table can carry.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `resourceUnlockStatus` (`key` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // favoriteRes mixes nullable and NOT NULL columns: ten TEXT columns have no NOT NULL,
        // while key, isFree, type and widgetType do. The validation entries must keep the same
        // flag for each column, or favoriteRes fails validation.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS `favoriteRes` (`key` TEXT NOT NULL, `packageUrl` TEXT, `thumb` TEXT, `previewLong` TEXT, `previewShort` TEXT, `previewSmall` TEXT, `previewLarger` TEXT, `isFree` INTEGER NOT NULL, `type` INTEGER NOT NULL, `widgetType` INTEGER NOT NULL, `storageKey` TEXT, `controlCenterThumb` TEXT, `livewallaperThumb` TEXT, `themeThumb` TEXT, PRIMARY KEY(`key`))")
        // dropAllTables does not drop this table. Its row survives a drop and is overwritten by
        // the next createAllTables.
        RoomSchemaSupport.executeSql(param=connection, sql="CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // id is the primary key of room_master_table, and INSERT OR REPLACE always uses the same
        // fixed id. Running createAllTables again therefore replaces the one row written by this
        // code rather than adding a second one.
        RoomSchemaSupport.executeSql(param=connection, sql="INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf4ef191596474fa2bb31a79c8b78700')")
    }
    /**
     * This override has an empty body, so it adds no work of its own, such as seeding rows.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }
    /**
     * Removes the app's tables through the same RoomSchemaSupport.executeSql path that
     * createAllTables uses. Each statement uses IF EXISTS, so a table that is already missing is
     * skipped instead of raising an error.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // This drops the same twenty tables createAllTables creates, and SQLite drops each table's
        // indexes with it. room_master_table is left in place. A table added to createAllTables must also
        // be added here; otherwise it survives a drop, and CREATE IF NOT EXISTS then keeps its old
        // columns.
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `rewardad_unlock_status`")
        // None of the CREATE TABLE statements declares a REFERENCES clause, so no table depends on
        // another and the drop order below carries no constraint. It follows the create order only
        // to keep the two lists easy to compare.
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `theme_unlock_status`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `rewards_data`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `appWidgets`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `myWidget`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `diyIconPack`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `theme_goods_unlock_status`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `pet`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `petGoods`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `petStatus`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `petUserInfo`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `petWidgetStyle`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `petWidgetBackground`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `petBackground`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `thanksgivingDailyTask`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `thanksgivingInstallThemeRecords`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `thanksgivingPrizeRecord`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `thanksgivingTheme`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `resourceUnlockStatus`")
        RoomSchemaSupport.executeSql(param=connection, sql="DROP TABLE IF EXISTS `favoriteRes`")
    }
    /**
     * Passes the open connection to database.internalOnOpen on the AppDataBase_Impl given to the
     * constructor. Any per-open setup therefore lives in that object, not in this class.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.internalOnOpen(connection)
    }
    /**
     * Hands the connection to RoomSchemaSupport.dropFtsSyncTriggers before migrations run. This is
     * the only work done here before a migration; nothing else touches the schema at this point.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        RoomSchemaSupport.dropFtsSyncTriggers(connection)
    }
    /**
     * This override has an empty body, so nothing runs after migrations finish.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }
    // Compares each table's expected schema with the one found in the database; stops at the first mismatch.
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Each block mirrors one CREATE TABLE in createAllTables. In ColumnInfo, the first argument is 1
        // for the primary-key column and 0 otherwise. The fifth argument is true exactly where the
        // column is declared NOT NULL. A column added in createAllTables must be added here too, or that
        // table fails validation.
        val columnsRewardadUnlockStatus = LinkedHashMap<String, ColumnInfo>()
        // Each block builds a map keyed by column name. The key string must equal the name inside
        // ColumnInfo. The last column is handed to putAndCreateSet together with the map instead
        // of being added with put, and the value it returns becomes the third TableInfo argument.
        // Here key carries the primary-key flag 1 and isAdLocked carries 0.
        columnsRewardadUnlockStatus.put("key", ColumnInfo(1, "key", "TEXT", null, true, 1))
        val foreignKeysRewardadUnlockStatus = RoomSchemaSupport.putAndCreateSet(columnsRewardadUnlockStatus, "isAdLocked", ColumnInfo(0, "isAdLocked", "INTEGER", null, true, 1))
        val indicesRewardadUnlockStatus = mutableSetOf<IndexInfo>()
        val infoRewardadUnlockStatus = TableInfo("rewardad_unlock_status", columnsRewardadUnlockStatus, foreignKeysRewardadUnlockStatus, indicesRewardadUnlockStatus)
        // readTableInfo reads the table's current shape from the live connection by name. The name
        // must match both the TableInfo name above and the CREATE statement, or the comparison
        // describes a different table.
        val existingRewardadUnlockStatus = RoomSchemaSupport.readTableInfo(connection, "rewardad_unlock_status")
        // A mismatch returns at once, so tables later in the list are not checked. For example, if
        // both pet and favoriteRes differ from what is expected, only pet is reported. The message
        // pieces are the table and entity label, the expected TableInfo and the one found.
        if (infoRewardadUnlockStatus != existingRewardadUnlockStatus) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("rewardad_unlock_status(com.live.wallpaper.theme.background.launcher.free.db.entity.RewardAdUnlockStatusEntity).\n Expected:\n", infoRewardadUnlockStatus, "\n Found:\n", existingRewardadUnlockStatus), false)
        }
        val columnsThemeUnlockStatus = LinkedHashMap<String, ColumnInfo>()
        // theme_unlock_status repeats the rewardad_unlock_status block exactly except for names,
        // which matches its identical CREATE statement.
        columnsThemeUnlockStatus.put("key", ColumnInfo(1, "key", "TEXT", null, true, 1))
        val foreignKeysThemeUnlockStatus = RoomSchemaSupport.putAndCreateSet(columnsThemeUnlockStatus, "isAdLocked", ColumnInfo(0, "isAdLocked", "INTEGER", null, true, 1))
        val indicesThemeUnlockStatus = mutableSetOf<IndexInfo>()
        val infoThemeUnlockStatus = TableInfo("theme_unlock_status", columnsThemeUnlockStatus, foreignKeysThemeUnlockStatus, indicesThemeUnlockStatus)
        val existingThemeUnlockStatus = RoomSchemaSupport.readTableInfo(connection, "theme_unlock_status")
        if (infoThemeUnlockStatus != existingThemeUnlockStatus) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("theme_unlock_status(com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeUnlockStatusEntity).\n Expected:\n", infoThemeUnlockStatus, "\n Found:\n", existingThemeUnlockStatus), false)
        }
        val columnsRewardsData = LinkedHashMap<String, ColumnInfo>()
        // rewards_data lists its nine columns in CREATE order. id alone carries the primary-key
        // flag 1, and the last column, uploaded, goes through putAndCreateSet.
        columnsRewardsData.put("id", ColumnInfo(1, "id", "TEXT", null, true, 1))
        columnsRewardsData.put("origin", ColumnInfo(0, "origin", "INTEGER", null, true, 1))
        columnsRewardsData.put("count", ColumnInfo(0, "count", "INTEGER", null, true, 1))
        columnsRewardsData.put("type", ColumnInfo(0, "type", "TEXT", null, true, 1))
        columnsRewardsData.put("time", ColumnInfo(0, "time", "INTEGER", null, true, 1))
        columnsRewardsData.put("bonus_type", ColumnInfo(0, "bonus_type", "INTEGER", null, true, 1))
        columnsRewardsData.put("day", ColumnInfo(0, "day", "TEXT", null, true, 1))
        columnsRewardsData.put("expired_time", ColumnInfo(0, "expired_time", "INTEGER", null, true, 1))
        val foreignKeysRewardsData = RoomSchemaSupport.putAndCreateSet(columnsRewardsData, "uploaded", ColumnInfo(0, "uploaded", "INTEGER", null, true, 1))
        val indicesRewardsData = mutableSetOf<IndexInfo>()
        val infoRewardsData = TableInfo("rewards_data", columnsRewardsData, foreignKeysRewardsData, indicesRewardsData)
        val existingRewardsData = RoomSchemaSupport.readTableInfo(connection, "rewards_data")
        if (infoRewardsData != existingRewardsData) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("rewards_data(com.live.wallpaper.theme.background.launcher.free.db.entity.RewardsEntity).\n Expected:\n", infoRewardsData, "\n Found:\n", existingRewardsData), false)
        }
        val columnsAppWidgets = LinkedHashMap<String, ColumnInfo>()
        // appWidgetId carries the primary-key flag even though SQLite assigns its value. The index
        // set for this table stays empty because createAllTables creates no index on appWidgets.
        columnsAppWidgets.put("appWidgetId", ColumnInfo(1, "appWidgetId", "INTEGER", null, true, 1))
        columnsAppWidgets.put("source_key", ColumnInfo(0, "source_key", "TEXT", null, true, 1))
        columnsAppWidgets.put("position", ColumnInfo(0, "position", "INTEGER", null, true, 1))
        columnsAppWidgets.put("size", ColumnInfo(0, "size", "INTEGER", null, true, 1))
        columnsAppWidgets.put("type", ColumnInfo(0, "type", "INTEGER", null, true, 1))
        columnsAppWidgets.put("flipInterval", ColumnInfo(0, "flipInterval", "INTEGER", null, true, 1))
        columnsAppWidgets.put("picList", ColumnInfo(0, "picList", "TEXT", null, true, 1))
        val foreignKeysAppWidgets = RoomSchemaSupport.putAndCreateSet(columnsAppWidgets, "watermarked", ColumnInfo(0, "watermarked", "INTEGER", null, true, 1))
        val indicesAppWidgets = mutableSetOf<IndexInfo>()
        val infoAppWidgets = TableInfo("appWidgets", columnsAppWidgets, foreignKeysAppWidgets, indicesAppWidgets)
        val existingAppWidgets = RoomSchemaSupport.readTableInfo(connection, "appWidgets")
        if (infoAppWidgets != existingAppWidgets) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("appWidgets(com.live.wallpaper.theme.background.launcher.free.db.entity.AppWidgetEntity).\n Expected:\n", infoAppWidgets, "\n Found:\n", existingAppWidgets), false)
        }
        // The primary key comes last in myWidget. The first seven columns get 0, and id is passed
        // to putAndCreateSet with 1, matching the CREATE statement, which declares id after
        // watermarked.
        val columnsMyWidget = LinkedHashMap<String, ColumnInfo>()
        columnsMyWidget.put("source_key", ColumnInfo(0, "source_key", "TEXT", null, true, 1))
        columnsMyWidget.put("position", ColumnInfo(0, "position", "INTEGER", null, true, 1))
        columnsMyWidget.put("size", ColumnInfo(0, "size", "INTEGER", null, true, 1))
        columnsMyWidget.put("type", ColumnInfo(0, "type", "INTEGER", null, true, 1))
        columnsMyWidget.put("flipInterval", ColumnInfo(0, "flipInterval", "INTEGER", null, true, 1))
        columnsMyWidget.put("picList", ColumnInfo(0, "picList", "TEXT", null, true, 1))
        columnsMyWidget.put("watermarked", ColumnInfo(0, "watermarked", "INTEGER", null, true, 1))
        val foreignKeysMyWidget = RoomSchemaSupport.putAndCreateSet(columnsMyWidget, "id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        val indicesMyWidget = mutableSetOf<IndexInfo>()
        // This must match the unique index created in createAllTables in name, column order and
        // uniqueness, with one "ASC" per column. If this entry and the CREATE UNIQUE INDEX
        // statement differ, myWidget fails validation.
        indicesMyWidget.add(IndexInfo("index_myWidget_source_key_position_size", listOf("source_key", "position", "size"), listOf("ASC", "ASC", "ASC"), true))
        val infoMyWidget = TableInfo("myWidget", columnsMyWidget, foreignKeysMyWidget, indicesMyWidget)
        val existingMyWidget = RoomSchemaSupport.readTableInfo(connection, "myWidget")
        if (infoMyWidget != existingMyWidget) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("myWidget(com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity).\n Expected:\n", infoMyWidget, "\n Found:\n", existingMyWidget), false)
        }
        val columnsDiyIconPack = LinkedHashMap<String, ColumnInfo>()
        // pack passes false as its fifth argument because the CREATE statement leaves it nullable.
        // Setting it to true would make every existing diyIconPack table fail validation.
        columnsDiyIconPack.put("_key", ColumnInfo(1, "_key", "TEXT", null, true, 1))
        val foreignKeysDiyIconPack = RoomSchemaSupport.putAndCreateSet(columnsDiyIconPack, "pack", ColumnInfo(0, "pack", "TEXT", null, false, 1))
        val indicesDiyIconPack = mutableSetOf<IndexInfo>()
        val infoDiyIconPack = TableInfo("diyIconPack", columnsDiyIconPack, foreignKeysDiyIconPack, indicesDiyIconPack)
        val existingDiyIconPack = RoomSchemaSupport.readTableInfo(connection, "diyIconPack")
        if (infoDiyIconPack != existingDiyIconPack) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("diyIconPack(com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity).\n Expected:\n", infoDiyIconPack, "\n Found:\n", existingDiyIconPack), false)
        }
        val columnsThemeGoodsUnlockStatus = LinkedHashMap<String, ColumnInfo>()
        // source_key and gName are not primary-key columns here; their uniqueness comes only from
        // the index entry added below. The auto-assigned id, passed last, is the one column
        // flagged 1.
        columnsThemeGoodsUnlockStatus.put("source_key", ColumnInfo(0, "source_key", "TEXT", null, true, 1))
        columnsThemeGoodsUnlockStatus.put("gName", ColumnInfo(0, "gName", "TEXT", null, true, 1))
        columnsThemeGoodsUnlockStatus.put("isAdLocked", ColumnInfo(0, "isAdLocked", "INTEGER", null, true, 1))
        val foreignKeysThemeGoodsUnlockStatus = RoomSchemaSupport.putAndCreateSet(columnsThemeGoodsUnlockStatus, "id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        val indicesThemeGoodsUnlockStatus = mutableSetOf<IndexInfo>()
        // This must match the unique index created in createAllTables: the same name, source_key then
        // gName, one "ASC" per column, and unique set to true.
        indicesThemeGoodsUnlockStatus.add(IndexInfo("index_theme_goods_unlock_status_source_key_gName", listOf("source_key", "gName"), listOf("ASC", "ASC"), true))
        val infoThemeGoodsUnlockStatus = TableInfo("theme_goods_unlock_status", columnsThemeGoodsUnlockStatus, foreignKeysThemeGoodsUnlockStatus, indicesThemeGoodsUnlockStatus)
        val existingThemeGoodsUnlockStatus = RoomSchemaSupport.readTableInfo(connection, "theme_goods_unlock_status")
        if (infoThemeGoodsUnlockStatus != existingThemeGoodsUnlockStatus) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("theme_goods_unlock_status(com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity).\n Expected:\n", infoThemeGoodsUnlockStatus, "\n Found:\n", existingThemeGoodsUnlockStatus), false)
        }
        val columnsPet = LinkedHashMap<String, ColumnInfo>()
        // The pet block lists seven columns, all NOT NULL, with key flagged 1 and favoriteFoodKeys
        // passed last.
        columnsPet.put("key", ColumnInfo(1, "key", "TEXT", null, true, 1))
        columnsPet.put("originName", ColumnInfo(0, "originName", "TEXT", null, true, 1))
        columnsPet.put("level", ColumnInfo(0, "level", "INTEGER", null, true, 1))
        columnsPet.put("type", ColumnInfo(0, "type", "INTEGER", null, true, 1))
        columnsPet.put("thumbUrl", ColumnInfo(0, "thumbUrl", "TEXT", null, true, 1))
        columnsPet.put("packageUrl", ColumnInfo(0, "packageUrl", "TEXT", null, true, 1))
        val foreignKeysPet = RoomSchemaSupport.putAndCreateSet(columnsPet, "favoriteFoodKeys", ColumnInfo(0, "favoriteFoodKeys", "TEXT", null, true, 1))
        val indicesPet = mutableSetOf<IndexInfo>()
        val infoPet = TableInfo("pet", columnsPet, foreignKeysPet, indicesPet)
        val existingPet = RoomSchemaSupport.readTableInfo(connection, "pet")
        if (infoPet != existingPet) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("pet(com.live.wallpaper.theme.background.launcher.free.db.entity.PetEntity).\n Expected:\n", infoPet, "\n Found:\n", existingPet), false)
        }
        val columnsPetGoods = LinkedHashMap<String, ColumnInfo>()
        // petGoods lists five columns, with style passed last through putAndCreateSet.
        columnsPetGoods.put("key", ColumnInfo(1, "key", "TEXT", null, true, 1))
        columnsPetGoods.put("name", ColumnInfo(0, "name", "TEXT", null, true, 1))
        columnsPetGoods.put("level", ColumnInfo(0, "level", "INTEGER", null, true, 1))
        columnsPetGoods.put("thumbUrl", ColumnInfo(0, "thumbUrl", "TEXT", null, true, 1))
        val foreignKeysPetGoods = RoomSchemaSupport.putAndCreateSet(columnsPetGoods, "style", ColumnInfo(0, "style", "INTEGER", null, true, 1))
        val indicesPetGoods = mutableSetOf<IndexInfo>()
        val infoPetGoods = TableInfo("petGoods", columnsPetGoods, foreignKeysPetGoods, indicesPetGoods)
        val existingPetGoods = RoomSchemaSupport.readTableInfo(connection, "petGoods")
        if (infoPetGoods != existingPetGoods) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("petGoods(com.live.wallpaper.theme.background.launcher.free.db.entity.PetGoodsEntity).\n Expected:\n", infoPetGoods, "\n Found:\n", existingPetGoods), false)
        }
        val columnsPetStatus = LinkedHashMap<String, ColumnInfo>()
        // This is the longest column list. Twenty-three columns are added with put and widgetGift
        // is passed last, giving the same 24 as the CREATE statement. Only id is flagged as
        // primary key.
        columnsPetStatus.put("id", ColumnInfo(1, "id", "TEXT", null, true, 1))
        columnsPetStatus.put("nickName", ColumnInfo(0, "nickName", "TEXT", null, true, 1))
        columnsPetStatus.put("parentName", ColumnInfo(0, "parentName", "TEXT", null, true, 1))
        columnsPetStatus.put("smallWidgetStyle", ColumnInfo(0, "smallWidgetStyle", "TEXT", null, true, 1))
        columnsPetStatus.put("smallWidgetBackground", ColumnInfo(0, "smallWidgetBackground", "TEXT", null, true, 1))
        columnsPetStatus.put("mediumWidgetStyle", ColumnInfo(0, "mediumWidgetStyle", "TEXT", null, true, 1))
        columnsPetStatus.put("mediumWidgetBackground", ColumnInfo(0, "mediumWidgetBackground", "TEXT", null, true, 1))
        columnsPetStatus.put("largeWidgetStyle", ColumnInfo(0, "largeWidgetStyle", "TEXT", null, true, 1))
        columnsPetStatus.put("largeWidgetBackground", ColumnInfo(0, "largeWidgetBackground", "TEXT", null, true, 1))
        columnsPetStatus.put("hungry", ColumnInfo(0, "hungry", "INTEGER", null, true, 1))
        columnsPetStatus.put("dirty", ColumnInfo(0, "dirty", "INTEGER", null, true, 1))
        columnsPetStatus.put("urination", ColumnInfo(0, "urination", "INTEGER", null, true, 1))
        columnsPetStatus.put("incubationSuccessful", ColumnInfo(0, "incubationSuccessful", "INTEGER", null, true, 1))
        columnsPetStatus.put("petType", ColumnInfo(0, "petType", "INTEGER", null, true, 1))
        columnsPetStatus.put("reducedTime", ColumnInfo(0, "reducedTime", "INTEGER", null, true, 1))
        columnsPetStatus.put("makeWish", ColumnInfo(0, "makeWish", "INTEGER", null, true, 1))
        columnsPetStatus.put("lastHungryUpdateTime", ColumnInfo(0, "lastHungryUpdateTime", "INTEGER", null, true, 1))
        columnsPetStatus.put("lastDirtyUpdateTime", ColumnInfo(0, "lastDirtyUpdateTime", "INTEGER", null, true, 1))
        columnsPetStatus.put("lastUrinationUpdateTime", ColumnInfo(0, "lastUrinationUpdateTime", "INTEGER", null, true, 1))
        columnsPetStatus.put("installWidget", ColumnInfo(0, "installWidget", "INTEGER", null, true, 1))
        columnsPetStatus.put("modifyWatchAd", ColumnInfo(0, "modifyWatchAd", "INTEGER", null, true, 1))
        columnsPetStatus.put("normalModifyOpportunity", ColumnInfo(0, "normalModifyOpportunity", "INTEGER", null, true, 1))
        columnsPetStatus.put("incubationGift", ColumnInfo(0, "incubationGift", "INTEGER", null, true, 1))
        val foreignKeysPetStatus = RoomSchemaSupport.putAndCreateSet(columnsPetStatus, "widgetGift", ColumnInfo(0, "widgetGift", "INTEGER", null, true, 1))
        val indicesPetStatus = mutableSetOf<IndexInfo>()
        val infoPetStatus = TableInfo("petStatus", columnsPetStatus, foreignKeysPetStatus, indicesPetStatus)
        val existingPetStatus = RoomSchemaSupport.readTableInfo(connection, "petStatus")
        if (infoPetStatus != existingPetStatus) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("petStatus(com.live.wallpaper.theme.background.launcher.free.db.entity.PetStatusEntity).\n Expected:\n", infoPetStatus, "\n Found:\n", existingPetStatus), false)
        }
        val columnsPetUserInfo = LinkedHashMap<String, ColumnInfo>()
        // petUserInfo lists its sixteen columns in CREATE order, and vipToiletLeadProp19 comes
        // last through putAndCreateSet.
        columnsPetUserInfo.put("id", ColumnInfo(1, "id", "TEXT", null, true, 1))
        columnsPetUserInfo.put("tools", ColumnInfo(0, "tools", "TEXT", null, true, 1))
        columnsPetUserInfo.put("pets", ColumnInfo(0, "pets", "TEXT", null, true, 1))
        columnsPetUserInfo.put("favoritePetName", ColumnInfo(0, "favoritePetName", "TEXT", null, true, 1))
        columnsPetUserInfo.put("petBackground", ColumnInfo(0, "petBackground", "TEXT", null, true, 1))
        columnsPetUserInfo.put("lastTimePropAd", ColumnInfo(0, "lastTimePropAd", "INTEGER", null, true, 1))
        columnsPetUserInfo.put("lastTimeNotification", ColumnInfo(0, "lastTimeNotification", "INTEGER", null, true, 1))
        columnsPetUserInfo.put("vipFoodLeadPropTime", ColumnInfo(0, "vipFoodLeadPropTime", "INTEGER", null, true, 1))
        columnsPetUserInfo.put("vipFoodLeadProp12", ColumnInfo(0, "vipFoodLeadProp12", "INTEGER", null, true, 1))
        columnsPetUserInfo.put("vipFoodLeadProp19", ColumnInfo(0, "vipFoodLeadProp19", "INTEGER", null, true, 1))
        columnsPetUserInfo.put("vipCleanLeadPropTime", ColumnInfo(0, "vipCleanLeadPropTime", "INTEGER", null, true, 1))
        columnsPetUserInfo.put("vipCleanLeadProp12", ColumnInfo(0, "vipCleanLeadProp12", "INTEGER", null, true, 1))
        columnsPetUserInfo.put("vipCleanLeadProp19", ColumnInfo(0, "vipCleanLeadProp19", "INTEGER", null, true, 1))
        columnsPetUserInfo.put("vipToiletLeadPropTime", ColumnInfo(0, "vipToiletLeadPropTime", "INTEGER", null, true, 1))
        columnsPetUserInfo.put("vipToiletLeadProp12", ColumnInfo(0, "vipToiletLeadProp12", "INTEGER", null, true, 1))
        val foreignKeysPetUserInfo = RoomSchemaSupport.putAndCreateSet(columnsPetUserInfo, "vipToiletLeadProp19", ColumnInfo(0, "vipToiletLeadProp19", "INTEGER", null, true, 1))
        val indicesPetUserInfo = mutableSetOf<IndexInfo>()
        val infoPetUserInfo = TableInfo("petUserInfo", columnsPetUserInfo, foreignKeysPetUserInfo, indicesPetUserInfo)
        val existingPetUserInfo = RoomSchemaSupport.readTableInfo(connection, "petUserInfo")
        if (infoPetUserInfo != existingPetUserInfo) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("petUserInfo(com.live.wallpaper.theme.background.launcher.free.db.entity.PetUserInfoEntity).\n Expected:\n", infoPetUserInfo, "\n Found:\n", existingPetUserInfo), false)
        }
        val columnsPetWidgetStyle = LinkedHashMap<String, ColumnInfo>()
        // petWidgetStyle and petWidgetBackground share a column layout. Their blocks differ only
        // in the table name used in TableInfo, readTableInfo and the message label, so copying one
        // block means changing all three.
        columnsPetWidgetStyle.put("key", ColumnInfo(1, "key", "TEXT", null, true, 1))
        columnsPetWidgetStyle.put("name", ColumnInfo(0, "name", "TEXT", null, true, 1))
        columnsPetWidgetStyle.put("level", ColumnInfo(0, "level", "INTEGER", null, true, 1))
        columnsPetWidgetStyle.put("small", ColumnInfo(0, "small", "TEXT", null, true, 1))
        columnsPetWidgetStyle.put("medium", ColumnInfo(0, "medium", "TEXT", null, true, 1))
        val foreignKeysPetWidgetStyle = RoomSchemaSupport.putAndCreateSet(columnsPetWidgetStyle, "large", ColumnInfo(0, "large", "TEXT", null, true, 1))
        val indicesPetWidgetStyle = mutableSetOf<IndexInfo>()
        val infoPetWidgetStyle = TableInfo("petWidgetStyle", columnsPetWidgetStyle, foreignKeysPetWidgetStyle, indicesPetWidgetStyle)
        val existingPetWidgetStyle = RoomSchemaSupport.readTableInfo(connection, "petWidgetStyle")
        if (infoPetWidgetStyle != existingPetWidgetStyle) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("petWidgetStyle(com.live.wallpaper.theme.background.launcher.free.db.entity.PetWidgetStyleEntity).\n Expected:\n", infoPetWidgetStyle, "\n Found:\n", existingPetWidgetStyle), false)
        }
        val columnsPetWidgetBackground = LinkedHashMap<String, ColumnInfo>()
        columnsPetWidgetBackground.put("key", ColumnInfo(1, "key", "TEXT", null, true, 1))
        columnsPetWidgetBackground.put("name", ColumnInfo(0, "name", "TEXT", null, true, 1))
        columnsPetWidgetBackground.put("level", ColumnInfo(0, "level", "INTEGER", null, true, 1))
        columnsPetWidgetBackground.put("small", ColumnInfo(0, "small", "TEXT", null, true, 1))
        columnsPetWidgetBackground.put("medium", ColumnInfo(0, "medium", "TEXT", null, true, 1))
        val foreignKeysPetWidgetBackground = RoomSchemaSupport.putAndCreateSet(columnsPetWidgetBackground, "large", ColumnInfo(0, "large", "TEXT", null, true, 1))
        val indicesPetWidgetBackground = mutableSetOf<IndexInfo>()
        val infoPetWidgetBackground = TableInfo("petWidgetBackground", columnsPetWidgetBackground, foreignKeysPetWidgetBackground, indicesPetWidgetBackground)
        val existingPetWidgetBackground = RoomSchemaSupport.readTableInfo(connection, "petWidgetBackground")
        if (infoPetWidgetBackground != existingPetWidgetBackground) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("petWidgetBackground(com.live.wallpaper.theme.background.launcher.free.db.entity.PetWidgetBackgroundEntity).\n Expected:\n", infoPetWidgetBackground, "\n Found:\n", existingPetWidgetBackground), false)
        }
        val columnsPetBackground = LinkedHashMap<String, ColumnInfo>()
        // petBackground passes bgCarpet last, matching its CREATE statement.
        columnsPetBackground.put("key", ColumnInfo(1, "key", "TEXT", null, true, 1))
        columnsPetBackground.put("name", ColumnInfo(0, "name", "TEXT", null, true, 1))
        columnsPetBackground.put("level", ColumnInfo(0, "level", "INTEGER", null, true, 1))
        columnsPetBackground.put("bgPet", ColumnInfo(0, "bgPet", "TEXT", null, true, 1))
        val foreignKeysPetBackground = RoomSchemaSupport.putAndCreateSet(columnsPetBackground, "bgCarpet", ColumnInfo(0, "bgCarpet", "TEXT", null, true, 1))
        val indicesPetBackground = mutableSetOf<IndexInfo>()
        val infoPetBackground = TableInfo("petBackground", columnsPetBackground, foreignKeysPetBackground, indicesPetBackground)
        val existingPetBackground = RoomSchemaSupport.readTableInfo(connection, "petBackground")
        if (infoPetBackground != existingPetBackground) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("petBackground(com.live.wallpaper.theme.background.launcher.free.db.entity.PetBackgroundEntity).\n Expected:\n", infoPetBackground, "\n Found:\n", existingPetBackground), false)
        }
        val columnsThanksgivingDailyTask = LinkedHashMap<String, ColumnInfo>()
        // The time column comes first and carries no primary-key flag. The auto-assigned id is
        // added last with flag 1, as in the CREATE statement.
        columnsThanksgivingDailyTask.put("time", ColumnInfo(0, "time", "INTEGER", null, true, 1))
        columnsThanksgivingDailyTask.put("browseTheme", ColumnInfo(0, "browseTheme", "INTEGER", null, true, 1))
        columnsThanksgivingDailyTask.put("openNotification", ColumnInfo(0, "openNotification", "INTEGER", null, true, 1))
        columnsThanksgivingDailyTask.put("shareThemeKit", ColumnInfo(0, "shareThemeKit", "INTEGER", null, true, 1))
        columnsThanksgivingDailyTask.put("installWidget", ColumnInfo(0, "installWidget", "INTEGER", null, true, 1))
        columnsThanksgivingDailyTask.put("installIcon", ColumnInfo(0, "installIcon", "INTEGER", null, true, 1))
        columnsThanksgivingDailyTask.put("saveWallPaper", ColumnInfo(0, "saveWallPaper", "INTEGER", null, true, 1))
        columnsThanksgivingDailyTask.put("installTheme", ColumnInfo(0, "installTheme", "INTEGER", null, true, 1))
        columnsThanksgivingDailyTask.put("entries", ColumnInfo(0, "entries", "INTEGER", null, true, 1))
        columnsThanksgivingDailyTask.put("receiveDaily", ColumnInfo(0, "receiveDaily", "INTEGER", null, true, 1))
        columnsThanksgivingDailyTask.put("firstJumpPrizeList", ColumnInfo(0, "firstJumpPrizeList", "INTEGER", null, true, 1))
        val foreignKeysThanksgivingDailyTask = RoomSchemaSupport.putAndCreateSet(columnsThanksgivingDailyTask, "id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        val indicesThanksgivingDailyTask = mutableSetOf<IndexInfo>()
        val infoThanksgivingDailyTask = TableInfo("thanksgivingDailyTask", columnsThanksgivingDailyTask, foreignKeysThanksgivingDailyTask, indicesThanksgivingDailyTask)
        val existingThanksgivingDailyTask = RoomSchemaSupport.readTableInfo(connection, "thanksgivingDailyTask")
        if (infoThanksgivingDailyTask != existingThanksgivingDailyTask) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("thanksgivingDailyTask(com.live.wallpaper.theme.background.launcher.free.db.entity.ThanksgivingDailyTaskEntity).\n Expected:\n", infoThanksgivingDailyTask, "\n Found:\n", existingThanksgivingDailyTask), false)
        }
        val columnsThanksgivingInstallThemeRecords = LinkedHashMap<String, ColumnInfo>()
        // The key is flagged 1, followed by three install-time integers, with isTheme passed last.
        columnsThanksgivingInstallThemeRecords.put("key", ColumnInfo(1, "key", "TEXT", null, true, 1))
        columnsThanksgivingInstallThemeRecords.put("widgetInstallTime", ColumnInfo(0, "widgetInstallTime", "INTEGER", null, true, 1))
        columnsThanksgivingInstallThemeRecords.put("iconInstallTime", ColumnInfo(0, "iconInstallTime", "INTEGER", null, true, 1))
        columnsThanksgivingInstallThemeRecords.put("wallpaperInstallTime", ColumnInfo(0, "wallpaperInstallTime", "INTEGER", null, true, 1))
        val foreignKeysThanksgivingInstallThemeRecords = RoomSchemaSupport.putAndCreateSet(columnsThanksgivingInstallThemeRecords, "isTheme", ColumnInfo(0, "isTheme", "INTEGER", null, true, 1))
        val indicesThanksgivingInstallThemeRecords = mutableSetOf<IndexInfo>()
        val infoThanksgivingInstallThemeRecords = TableInfo("thanksgivingInstallThemeRecords", columnsThanksgivingInstallThemeRecords, foreignKeysThanksgivingInstallThemeRecords, indicesThanksgivingInstallThemeRecords)
        val existingThanksgivingInstallThemeRecords = RoomSchemaSupport.readTableInfo(connection, "thanksgivingInstallThemeRecords")
        if (infoThanksgivingInstallThemeRecords != existingThanksgivingInstallThemeRecords) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("thanksgivingInstallThemeRecords(com.live.wallpaper.theme.background.launcher.free.db.entity.ThanksgivingInstallThemeRecordEntity).\n Expected:\n", infoThanksgivingInstallThemeRecords, "\n Found:\n", existingThanksgivingInstallThemeRecords), false)
        }
        val columnsThanksgivingPrizeRecord = LinkedHashMap<String, ColumnInfo>()
        // As in the CREATE statement, id is declared after themeKey and passed last with the
        // primary-key flag.
        columnsThanksgivingPrizeRecord.put("name", ColumnInfo(0, "name", "TEXT", null, true, 1))
        columnsThanksgivingPrizeRecord.put("time", ColumnInfo(0, "time", "INTEGER", null, true, 1))
        columnsThanksgivingPrizeRecord.put("type", ColumnInfo(0, "type", "INTEGER", null, true, 1))
        columnsThanksgivingPrizeRecord.put("status", ColumnInfo(0, "status", "INTEGER", null, true, 1))
        columnsThanksgivingPrizeRecord.put("themeKey", ColumnInfo(0, "themeKey", "TEXT", null, true, 1))
        val foreignKeysThanksgivingPrizeRecord = RoomSchemaSupport.putAndCreateSet(columnsThanksgivingPrizeRecord, "id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        val indicesThanksgivingPrizeRecord = mutableSetOf<IndexInfo>()
        val infoThanksgivingPrizeRecord = TableInfo("thanksgivingPrizeRecord", columnsThanksgivingPrizeRecord, foreignKeysThanksgivingPrizeRecord, indicesThanksgivingPrizeRecord)
        val existingThanksgivingPrizeRecord = RoomSchemaSupport.readTableInfo(connection, "thanksgivingPrizeRecord")
        if (infoThanksgivingPrizeRecord != existingThanksgivingPrizeRecord) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("thanksgivingPrizeRecord(com.live.wallpaper.theme.background.launcher.free.db.entity.ThanksgivingPrizeRecordsEntity).\n Expected:\n", infoThanksgivingPrizeRecord, "\n Found:\n", existingThanksgivingPrizeRecord), false)
        }
        val columnsThanksgivingTheme = LinkedHashMap<String, ColumnInfo>()
        // thanksgivingTheme lists eleven NOT NULL columns, and icon goes through putAndCreateSet.
        columnsThanksgivingTheme.put("key", ColumnInfo(1, "key", "TEXT", null, true, 1))
        columnsThanksgivingTheme.put("name", ColumnInfo(0, "name", "TEXT", null, true, 1))
        columnsThanksgivingTheme.put("thumb", ColumnInfo(0, "thumb", "TEXT", null, true, 1))
        columnsThanksgivingTheme.put("previewLong", ColumnInfo(0, "previewLong", "TEXT", null, true, 1))
        columnsThanksgivingTheme.put("previewShort", ColumnInfo(0, "previewShort", "TEXT", null, true, 1))
        columnsThanksgivingTheme.put("widgetPreview", ColumnInfo(0, "widgetPreview", "TEXT", null, true, 1))
        columnsThanksgivingTheme.put("iconPreview", ColumnInfo(0, "iconPreview", "TEXT", null, true, 1))
        columnsThanksgivingTheme.put("packageUrl", ColumnInfo(0, "packageUrl", "TEXT", null, true, 1))
        columnsThanksgivingTheme.put("wallpaper", ColumnInfo(0, "wallpaper", "INTEGER", null, true, 1))
        columnsThanksgivingTheme.put("widget", ColumnInfo(0, "widget", "INTEGER", null, true, 1))
        val foreignKeysThanksgivingTheme = RoomSchemaSupport.putAndCreateSet(columnsThanksgivingTheme, "icon", ColumnInfo(0, "icon", "INTEGER", null, true, 1))
        val indicesThanksgivingTheme = mutableSetOf<IndexInfo>()
        val infoThanksgivingTheme = TableInfo("thanksgivingTheme", columnsThanksgivingTheme, foreignKeysThanksgivingTheme, indicesThanksgivingTheme)
        val existingThanksgivingTheme = RoomSchemaSupport.readTableInfo(connection, "thanksgivingTheme")
        if (infoThanksgivingTheme != existingThanksgivingTheme) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("thanksgivingTheme(com.live.wallpaper.theme.background.launcher.free.db.entity.ThanksgivingThemeEntity).\n Expected:\n", infoThanksgivingTheme, "\n Found:\n", existingThanksgivingTheme), false)
        }
        val columnsResourceUnlockStatus = LinkedHashMap<String, ColumnInfo>()
        // The map is still empty when putAndCreateSet receives key, which is the table's only
        // column. No put call happens in this block.
        val foreignKeysResourceUnlockStatus = RoomSchemaSupport.putAndCreateSet(columnsResourceUnlockStatus, "key", ColumnInfo(1, "key", "TEXT", null, true, 1))
        val indicesResourceUnlockStatus = mutableSetOf<IndexInfo>()
        val infoResourceUnlockStatus = TableInfo("resourceUnlockStatus", columnsResourceUnlockStatus, foreignKeysResourceUnlockStatus, indicesResourceUnlockStatus)
        val existingResourceUnlockStatus = RoomSchemaSupport.readTableInfo(connection, "resourceUnlockStatus")
        if (infoResourceUnlockStatus != existingResourceUnlockStatus) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("resourceUnlockStatus(com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity).\n Expected:\n", infoResourceUnlockStatus, "\n Found:\n", existingResourceUnlockStatus), false)
        }
        val columnsFavoriteRes = LinkedHashMap<String, ColumnInfo>()
        // favoriteRes is the last table checked; only key carries the primary-key flag.
        columnsFavoriteRes.put("key", ColumnInfo(1, "key", "TEXT", null, true, 1))
        // These TEXT columns are declared without NOT NULL in createAllTables, hence false. isFree, type
        // and widgetType remain NOT NULL.
        columnsFavoriteRes.put("packageUrl", ColumnInfo(0, "packageUrl", "TEXT", null, false, 1))
        columnsFavoriteRes.put("thumb", ColumnInfo(0, "thumb", "TEXT", null, false, 1))
        columnsFavoriteRes.put("previewLong", ColumnInfo(0, "previewLong", "TEXT", null, false, 1))
        columnsFavoriteRes.put("previewShort", ColumnInfo(0, "previewShort", "TEXT", null, false, 1))
        columnsFavoriteRes.put("previewSmall", ColumnInfo(0, "previewSmall", "TEXT", null, false, 1))
        columnsFavoriteRes.put("previewLarger", ColumnInfo(0, "previewLarger", "TEXT", null, false, 1))
        columnsFavoriteRes.put("isFree", ColumnInfo(0, "isFree", "INTEGER", null, true, 1))
        columnsFavoriteRes.put("type", ColumnInfo(0, "type", "INTEGER", null, true, 1))
        columnsFavoriteRes.put("widgetType", ColumnInfo(0, "widgetType", "INTEGER", null, true, 1))
        columnsFavoriteRes.put("storageKey", ColumnInfo(0, "storageKey", "TEXT", null, false, 1))
        columnsFavoriteRes.put("controlCenterThumb", ColumnInfo(0, "controlCenterThumb", "TEXT", null, false, 1))
        columnsFavoriteRes.put("livewallaperThumb", ColumnInfo(0, "livewallaperThumb", "TEXT", null, false, 1))
        val foreignKeysFavoriteRes = RoomSchemaSupport.putAndCreateSet(columnsFavoriteRes, "themeThumb", ColumnInfo(0, "themeThumb", "TEXT", null, false, 1))
        val indicesFavoriteRes = mutableSetOf<IndexInfo>()
        val infoFavoriteRes = TableInfo("favoriteRes", columnsFavoriteRes, foreignKeysFavoriteRes, indicesFavoriteRes)
        val existingFavoriteRes = RoomSchemaSupport.readTableInfo(connection, "favoriteRes")
        if (infoFavoriteRes != existingFavoriteRes) {
            return ValidationResult(0, RoomSchemaSupport.buildMessage("favoriteRes(com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity).\n Expected:\n", infoFavoriteRes, "\n Found:\n", existingFavoriteRes), false)
        }
        // This is reached only after all twenty table comparisons match. It returns a null message
        // and true. room_master_table itself is not compared here.
        return ValidationResult(0, null, true)
    }
}
