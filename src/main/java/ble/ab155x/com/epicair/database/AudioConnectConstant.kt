package ble.ab155x.com.epicair.database

/**
 * Table names of the EQ database; they match the tables EqRoomDatabase_Impl creates.
 */
object AudioConnectConstant {
    const val EQ_INDEX_STATUS_TABLE = "table_eq_index_status"
}
