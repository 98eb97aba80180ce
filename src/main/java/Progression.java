/*
 * Keeps the ranking table in the MIDP record store named rankings, with each record holding two
 * ints: the score, then the mission. advance appends one record per call, opening and closing the
 * store itself. load reads all records into a best-first array of at most six for getRankings, and
 * refresh closes the handle that load leaves open. Nothing is ever deleted, so the store grows
 * with each saved run.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The rankings, kept in an RMS record store: each record holds a run's score and mission.
 */
public class Progression {
	private static final String STORE_NAME = "rankings";
	private static final int MAX_RANKINGS = 6;
	private static RecordStore store;
	private static Ranking[] rankings = new Ranking[0];

	/**
	 * Opens the store and reads the best runs, best score first.
	 */
	public static void load() {
		Vector list = new Vector();
		try {
			store = RecordStore.openRecordStore(STORE_NAME, true);
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			while (records.hasNextElement()) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
				Ranking r = new Ranking(in.readInt(), in.readInt());
				int i = 0;
				// Insertion keeps the list best first, and >= puts a tie after earlier equals.
				// Example: [70, 50] with 60 stops at index 1 and becomes [70, 60, 50].
				while (i < list.size() && ((Ranking) list.elementAt(i)).getScore() >= r.getScore())
					i++;
				list.insertElementAt(r, i);
			}
			records.destroy();
		} catch (Exception e) {
			System.out.println("Rankings load error");
		}
		rankings = new Ranking[Math.min(list.size(), MAX_RANKINGS)];
		for (int i = 0; i < rankings.length; i++)
			rankings[i] = (Ranking) list.elementAt(i);
	}

	public static Ranking[] getRankings() {
		return rankings;
	}

	/**
	 * Closes the store that load opened.
	 */
	public static void refresh() {
		try {
			if (store != null)
				store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Rankings close error");
		}
		store = null;
	}

	/**
	 * Records the finished run.
	 */
	public static void advance() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(Assets.score);
			// The order must match load, which reads the score, then this value.
			out.writeInt(Assets.difficulty);
			byte[] data = bytes.toByteArray();
			RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
			rs.addRecord(data, 0, data.length);
			rs.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Rankings save error");
		}
	}
}
