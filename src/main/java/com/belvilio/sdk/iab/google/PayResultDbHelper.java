/*
 * Stores Google purchase results the portal rejected, in a local SQLite table of order id, JSON
 * and signature. IabApi calls save; getAllPayResults reads them back as GooglePayResultRequestData
 * objects with no purchase fields. Each call opens the database and closes it before returning.
 */
package com.belvilio.sdk.iab.google;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvilio.sdk.entity.request.GooglePayResultRequestData;

import java.util.ArrayList;

/**
 * Google purchases that the portal did not accept, kept for the log-info screen.
 */
public class PayResultDbHelper extends SQLiteOpenHelper {

	private static final String TABLE = "pay_result";
	/**
	 * Order matters: save writes by these indices and getAllPayResults reads cursor columns 0 to 2
	 * in the same order.
	 */
	private static final String[] COLUMNS = { "order_id", "original_json", "purchase_signature" };

	private Context mContext;

	public PayResultDbHelper(Context context) {
		super(context, "unlock_pay_result.db", null, 1);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The autoincrement _id records insertion order, which the read query sorts on.
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " order_id TEXT, original_json TEXT, purchase_signature TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void save(GooglePayResultRequestData data) {
		ContentValues values = new ContentValues();
		values.put(COLUMNS[0], data.getOrder_id());
		values.put(COLUMNS[1], data.getOriginal_json());
		values.put(COLUMNS[2], data.getPurchase_signature());
		getWritableDatabase().insert(TABLE, null, values);
		// Closed after every write; the next getWritableDatabase reopens it.
		close();
	}

	/** Oldest first. The results carry no purchase fields, only what was stored. */
	public ArrayList<GooglePayResultRequestData> getAllPayResults() {
		ArrayList<GooglePayResultRequestData> results = new ArrayList<GooglePayResultRequestData>();
		Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			// Built with a null UnlockPayData.
			results.add(new GooglePayResultRequestData(mContext, null, cursor.getString(0),
					cursor.getString(1), cursor.getString(2)));
		}
		// Cursor and database are both closed before the list is returned.
		cursor.close();
		close();
		return results;
	}
}
