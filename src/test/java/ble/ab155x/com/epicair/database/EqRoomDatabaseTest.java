/*
 * Exercises the Room DAOs for per-device equalizer rows and status rows under Robolectric. It also
 * checks that EqSyncManagerV2 spreads an edited row to rows of other modes that share its global
 * index. Each test starts from the database returned by getDatabase, with its data cleared in
 * open, then inserts rows and reads them back through the DAO queries.
 */
package ble.ab155x.com.epicair.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ble.ab155x.com.epicair.syncmanager.sync.EqSyncManagerV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EqRoomDatabaseTest {

    private static final String ADDRESS = "00:1A:7D:DA:71:13";

    private Context context;
    private EqIndexDao dao;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        EqRoomDatabase database = EqRoomDatabase.Companion.getDatabase(context);
        // Cleared before each test so that rows left by another test cannot change the counts
        // asserted, such as the 2 rows of mode 0.
        database.clearData();
        dao = database.eqIndexDao();
    }

    /**
     * Builds a row for ADDRESS with sample rate 3 whose data fields are D plus data and audio
     * fields are A plus data, so entity(0, 0, 1, "01") yields customizeAudioEq A01.
     */
    private static EqIndexEntity entity(int mode, int globalIndex, int modeIndex, String data) {
        return new EqIndexEntity(ADDRESS, 2, 0, mode, globalIndex, modeIndex, true, false, "EQ", (byte) 3,
                "D" + data, "A" + data, "D" + data, "A" + data, "D" + data, "A" + data);
    }

    @Test
    public void eqIndexRowsAreStoredReadUpdatedAndDeletedPerDevice() {
        dao.insert(entity(0, 0, 1, "01"));
        dao.insert(entity(0, 1, 0, "00"));
        dao.insert(entity(1, 1, 0, "10"));

        // Rows of mode 0 are the first two inserted; the first one returned has mode index 0
        // although it was inserted second, so this query does not return insertion order.
        List<EqIndexEntity> normal = dao.getEqIndexs(ADDRESS, 0, 0);
        assertEquals(2, normal.size());
        assertEquals(0, normal.get(0).getEqModeIndex());
        assertEquals("A01", dao.getEqIndex(ADDRESS, 0, 0, 1).getCustomizeAudioEq());
        // Rows with global index 1 are the second and third inserted, one in mode 0 and one in
        // mode 1, hence 2.
        assertEquals(2, dao.getGlobalEqIndex(ADDRESS, 0, 1).size());
        assertEquals((byte) 3, dao.getEqIndex(ADDRESS, 0, (byte) 3).getSampleRate());

        EqIndexEntity changed = dao.getEqIndex(ADDRESS, 0, 0, 1);
        changed.setCustomizeAudioEq("A99");
        dao.update(changed);
        assertEquals("A99", dao.getEqIndex(ADDRESS, 0, 0, 1).getCustomizeAudioEq());

        dao.deleteByAddress(ADDRESS);
        assertNull(dao.getEqIndex(ADDRESS, 0, 0, 1));
    }

    @Test
    public void statusRowsAreStoredAndUpdatedPerDevice() {
        EqIndexStatusDao statusDao = EqRoomDatabase.Companion.getDatabase(context).eqIndexStatusDao();
        statusDao.insert(new EqIndexStatusEntity(ADDRESS, (byte) 1, 12, 0, 3, 7, 0, 0, 0, -1, 0, 0, -1, 0, 0, 0, -1, 1));

        EqIndexStatusEntity status = statusDao.getEqIndex(ADDRESS);
        assertEquals(3, status.getEqEntryNumber());
        status.setEqEntryIndex(2);
        statusDao.update(status);

        assertEquals(2, statusDao.getEqIndex(ADDRESS).getEqEntryIndex());
        assertEquals(1, statusDao.getEqIndexs().size());
        // An address with no row gives null rather than throwing.
        assertNull(statusDao.getEqIndex("00:00:00:00:00:01"));
    }

    @Test
    public void anUpdateWithASharedIndexReachesTheOtherModesOnly() {
        // Three rows share global index 1 across modes 0, 1 and 2; the fourth has global index 2
        // and is the row that must stay unchanged.
        dao.insert(entity(0, 1, 0, "00"));
        dao.insert(entity(1, 1, 0, "10"));
        dao.insert(entity(2, 1, 0, "20"));
        dao.insert(entity(0, 2, 1, "01"));

        EqIndexEntity edited = dao.getEqIndex(ADDRESS, 0, 0, 0);
        edited.setCustomizeEqData("Dnew");
        edited.setCustomizeAudioEq("Anew");
        EqSyncManagerV2.Companion.getInstance(context).updateEqIndexEntity(edited);

        assertEquals("Anew", dao.getEqIndex(ADDRESS, 0, 1, 0).getCustomizeAudioEq());
        assertEquals("Dnew", dao.getEqIndex(ADDRESS, 0, 2, 0).getCustomizeEqData());
        // The row with global index 2 keeps A01, while the mode 1 and mode 2 rows above took the
        // edited values.
        assertEquals("A01", dao.getEqIndex(ADDRESS, 0, 0, 1).getCustomizeAudioEq());
        assertTrue(dao.getEqIndex(ADDRESS, 0, 0, 0).getCustomizeAudioEq().equals("Anew"));
    }
}
