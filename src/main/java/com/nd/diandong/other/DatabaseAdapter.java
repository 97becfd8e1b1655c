/*
 * Keeps a local SQLite store of registration data, ad tasks, ad resources, statistics, SDK
 * settings, XML paths and app event counts, one table each. The tables are not made by onCreate:
 * createTable builds a named table on request and tableExists checks sqlite_master, so a table
 * must be created before it can be loaded or saved. Each operation opens the database inside
 * synchronized(this), does its work and closes it, so no connection is held between calls. Rows
 * are read by column position, so the CREATE TABLE statements, the save methods' value lists and
 * the cursor reads must stay in the same order. Failures are logged and swallowed, and loads then
 * return whatever they had gathered.
 */
package com.nd.diandong.other;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAdapter extends SQLiteOpenHelper {
	private static String TAG = "DBAdapter";
	/**
	 * File name handed to SQLiteOpenHelper by both constructors, so every instance opens the same
	 * database.
	 */
	private static final String DB_NAME = "DianDong";

	public DatabaseAdapter(Context context) {
		super(context, DB_NAME, null, 1);
	}

	/**
	 * The name argument is not used; DB_NAME is passed instead, so only the factory and version
	 * differ from the public constructor.
	 */
	protected DatabaseAdapter(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DB_NAME, factory, version);
	}

	/**
	 * Creates the table whose name matches one of the known literals; any other name opens and
	 * closes the database without changing anything. Calling it for a table that already exists
	 * makes CREATE TABLE fail in SQLite, and that failure is only logged.
	 */
	protected void createTable(String tableName) {
		SQLiteDatabase db = null;
		try {
			// Locking on this serializes opening and using the helper across threads; the finally
			// block takes the same lock to close.
			synchronized (this) {
				db = getWritableDatabase();
				if (tableName.equals("register")) {
					// Six columns, in the order loadRegister reads by index and saveRegister
					// supplies values.
					String registerSql = "CREATE TABLE register(id INTEGER PRIMARY KEY autoincrement,"
							+ "android_id VARCHAR,"
							+ "drives_id VARCHAR,"
							+ "distributorid VARCHAR," + "sec VARCHAR,"
							+ "register_time bigint)";
					db.execSQL(registerSql);
				} else if (tableName.equals("statdata")) {
					// Eight columns, filled in this order by saveStat and read back by position in
					// loadStats.
					String statSql = "CREATE TABLE statdata(id INTEGER PRIMARY KEY autoincrement,"
							+ "tid VARCHAR,"
							+ "show_type\tINTEGER,"
							+ "shwo_time\tbigint,"
							+ "show_endtime bigint,"
							+ "show_count INTEGER,"
							+ "click_count INTEGER,"
							+ "click_time bigint)";
					db.execSQL(statSql);
				} else if (tableName.equals("taskadv")) {
					// Sixteen columns; loadTaskAdvs reads them as indexes 0 to 15 and saveTaskAdv
					// writes values in this order, so adding a column means changing all three
					// places.
					String taskAdvSql = "CREATE TABLE taskadv(id INTEGER PRIMARY KEY autoincrement,"
							+ "tid VARCHAR,"
							+ "applimit INTEGER,"
							+ "pri_value INTEGER,"
							+ "pstime bigint,"
							+ "petime bigint,"
							+ "stime\tbigint,"
							+ "etime\tbigint,"
							+ "viewCount\tINTEGER,"
							+ "title\tVARCHAR,"
							+ "shwo_type\tINTEGER,"
							+ "feetype INTEGER,"
							+ "showtime bigint,"
							+ "uid VARCHAR," + "showCount INTEGER,"
							+ "clickCount INTEGER)";
					db.execSQL(taskAdvSql);
				} else if (tableName.equals("xmlpath")) {
					String xmlPathSql = "CREATE TABLE xmlpath(id INTEGER PRIMARY KEY autoincrement,"
							+ "xml_path VARCHAR)";
					db.execSQL(xmlPathSql);
				} else if (tableName.equals("resourceadv")) {
					// Ten columns, matched by position in saveTaskResource and loadResourceAdvs.
					String resourceAdvSql = "CREATE TABLE resourceadv(id INTEGER PRIMARY KEY autoincrement,"
							+ "tid VARCHAR,"
							+ "image_path VARCHAR,"
							+ "click_url VARCHAR,"
							+ "res_type INTEGER,"
							+ "width INTEGER,"
							+ "height INTEGER,"
							+ "size INTEGER,"
							+ "position INTEGER," + "adtext VARCHAR)";
					db.execSQL(resourceAdvSql);
				} else if (tableName.equals("sdkconfig")) {
					// Ten columns, matched by position in saveSdkConfig and loadSdkConfig.
					String sdkConfigSql = "CREATE TABLE sdkconfig(id INTEGER PRIMARY KEY autoincrement,"
							+ "sdkfeature INTEGER,"
							+ "switchadrate INTEGER,"
							+ "enteradinterval INTEGER,"
							+ "reportinterval INTEGER,"
							+ "acquireinterval INTEGER,"
							+ "op INTEGER,"
							+ "name VARCHAR,"
							+ "fileId INTEGER," + "insertDate VARCHAR)";
					db.execSQL(sdkConfigSql);
				} else if (tableName.equals("appinfo")) {
					// Five columns, the same five that loadAppInfos names explicitly.
					String appInfoSql = "CREATE TABLE appinfo (id INTEGER PRIMARY KEY autoincrement"
							+ ",eventtype INTEGER,"
							+ "stime bigint,"
							+ "lasttime bigint," + "count INTEGER)";
					db.execSQL(appInfoSql);
				}
			}
		} catch (Exception e) {
			// Catches both open failures and CREATE TABLE errors such as an existing table; the
			// caller gets no signal either way.
			LogUtil.e(TAG, "create Table fail:", e);
		} finally {
			// db is still null if getWritableDatabase threw, hence the check before closing.
			synchronized (this) {
				if (db != null) {
					db.close();
				}
			}
		}
	}

	/**
	 * Queries sqlite_master for a row of type table with this name; moveToFirst is true only if
	 * such a row exists. Any exception, including failing to open the database, yields false.
	 */
	protected boolean tableExists(String tableName) {
		SQLiteDatabase db = null;
		boolean hasRow = false;
		try {
			synchronized (this) {
				db = getReadableDatabase();
				Cursor cursor = db.query("sqlite_master", new String[] { "type",
						"tbl_name", "name", "rootpage", "sql" },
						"type=? and tbl_name=?", new String[] { "table",
								tableName }, null, null, null, null);
				hasRow = cursor.moveToFirst();
				cursor.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "DataBase don't exist", e);
		} finally {
			synchronized (this) {
				if (db != null) {
					db.close();
				}
			}
		}
		return hasRow;
	}

	/**
	 * Empty, so a fresh version-1 database has no tables until createTable is called for each one.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Does nothing, so a higher version passed to the protected constructor would upgrade without
	 * altering any table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Reads only the first register row. With no rows, or on an error, it returns a RegisterInfo
	 * carrying whatever defaults its constructor sets.
	 */
	protected RegisterInfo loadRegister() {
		SQLiteDatabase db = null;
		RegisterInfo registerInfo = new RegisterInfo();
		try {
			synchronized (this) {
				db = getReadableDatabase();
				Cursor cursor = db.rawQuery("select * from register", null);
				if (cursor.moveToFirst()) {
					int index = 0;
					// index walks columns 0 to 5 in schema order: id, android_id, drives_id,
					// distributorid, sec, register_time.
					registerInfo.setId(cursor.getInt(index++));
					registerInfo.setAndroidId(cursor.getString(index++));
					registerInfo.setDrivesId(cursor.getString(index++));
					registerInfo.setDistributorId(cursor.getString(index++));
					registerInfo.setSec(cursor.getString(index++));
					registerInfo.setRegisterTime(cursor.getLong(index++));
				}
				cursor.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "loadRegisterException:", e);
		} finally {
			synchronized (this) {
				if (db != null) {
					db.close();
				}
			}
		}
		return registerInfo;
	}

	/**
	 * A null columnName returns every row with no time filter. Otherwise columnName is placed
	 * directly before the placeholder, so it must carry its own operator: columnName "tid=",
	 * columnValue "7" and a current time of 1000 give "where tid=? and stime<1000 and etime>1000",
	 * keeping only tasks whose window contains now.
	 */
	protected List<TaskAdvInfo> loadTaskAdvs(String columnName, String columnValue) {
		SQLiteDatabase db = null;
		List<TaskAdvInfo> taskAdvs = new ArrayList<TaskAdvInfo>();
		try {
			synchronized (this) {
				db = getReadableDatabase();
				Cursor cursor;
				if (columnName == null) {
					cursor = db.rawQuery("select * from taskadv", null);
				} else {
					// In seconds, so stime and etime must also be stored in seconds for the window
					// test to match.
					long currentTime = System.currentTimeMillis() / 1000l;
					// the value is bound as an argument instead of being quoted into the SQL
					cursor = db.rawQuery("select * from taskadv where "
							+ columnName + "?"
							+ " and stime<" + currentTime + " and etime>"
							+ currentTime, new String[] { String.valueOf(columnValue) });
				}
				// Each row becomes one TaskAdvInfo, reading columns 0 to 15 in taskadv schema
				// order.
				while (cursor.moveToNext()) {
					TaskAdvInfo task = new TaskAdvInfo();
					int index = 0;
					task.setId(cursor.getInt(index++));
					task.setTid(cursor.getString(index++));
					task.setApplimit(cursor.getInt(index++));
					task.setPriValue(cursor.getInt(index++));
					task.setPstime(cursor.getLong(index++));
					task.setPetime(cursor.getLong(index++));
					task.setStime(cursor.getLong(index++));
					task.setEtime(cursor.getLong(index++));
					task.setViewCount(cursor.getInt(index++));
					task.setTitle(cursor.getString(index++));
					task.setShowType(cursor.getInt(index++));
					task.setFeeType(cursor.getInt(index++));
					task.setShowTime(cursor.getLong(index++));
					task.setUid(cursor.getString(index++));
					task.setShowCount(cursor.getInt(index++));
					task.setClickCount(cursor.getInt(index++));
					taskAdvs.add(task);
				}
				cursor.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "loadTaskAdvException:", e);
		} finally {
			synchronized (this) {
				if (db != null) {
					db.close();
				}
			}
		}
		return taskAdvs;
	}

	/**
	 * Applies values to every row whose tid equals the given tid; the ContentValues keys must be
	 * taskadv column names.
	 */
	protected void updateTaskAdv(ContentValues values, String tid) {
		SQLiteDatabase db = null;
		try {
			synchronized (this) {
				db = getReadableDatabase();
				db.update("taskadv", values, "tid=?", new String[] { tid });
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "loadTaskAdvException:", e);
		} finally {
			synchronized (this) {
				if (db != null) {
					db.close();
				}
			}
		}
	}

	/**
	 * A non-null columnName only switches filtering on. The filter is always tid=?, whatever
	 * columnName says, and no time window applies.
	 */
	protected List<ResourceAdvInfo> loadResourceAdvs(String columnName, String columnValue) {
		SQLiteDatabase db = null;
		List<ResourceAdvInfo> resources = new ArrayList<ResourceAdvInfo>();
		try {
			synchronized (this) {
				db = getReadableDatabase();
				Cursor cursor;
				if (columnName == null) {
					cursor = db.rawQuery("select * from resourceadv", null);
				} else {
					cursor = db.rawQuery("select * from resourceadv where tid=?",
							new String[] { String.valueOf(columnValue) });
				}
				// Reads columns 0 to 9 in resourceadv schema order.
				while (cursor.moveToNext()) {
					ResourceAdvInfo resource = new ResourceAdvInfo();
					int index = 0;
					resource.setId(cursor.getInt(index++));
					resource.setTid(cursor.getString(index++));
					resource.setImagePath(cursor.getString(index++));
					resource.setClickUrl(cursor.getString(index++));
					resource.setResType(cursor.getInt(index++));
					resource.setWidth(cursor.getInt(index++));
					resource.setHeight(cursor.getInt(index++));
					resource.setSize(cursor.getInt(index++));
					resource.setPosition(cursor.getInt(index++));
					resource.setAdtext(cursor.getString(index++));
					resources.add(resource);
				}
				cursor.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "loadTaskAdvException:", e);
		} finally {
			synchronized (this) {
				if (db != null) {
					db.close();
				}
			}
		}
		return resources;
	}

	/**
	 * Returns false only when the insert throws. The leading null lets AUTOINCREMENT assign id,
	 * registerTime is written as a literal number, and the four strings are bound to the ? marks
	 * in order.
	 */
	protected boolean saveRegister(RegisterInfo registerInfo) {
		boolean saved = true;
		StringBuilder sb = new StringBuilder();
		sb.append("insert into register values(");
		sb.append("null");
		sb.append(",?");
		sb.append(",?");
		sb.append(",?");
		sb.append(",?");
		sb.append(",").append(registerInfo.getRegisterTime());
		sb.append(")");
		// String.valueOf turns a null field into the text "null", so the column receives that
		// four-letter string rather than SQL NULL.
		Object[] args = new Object[] {
				String.valueOf(registerInfo.getAndroidId()),
				String.valueOf(registerInfo.getDrivesId()),
				String.valueOf(registerInfo.getDistributorId()),
				String.valueOf(registerInfo.getSec()) };
		try {
			synchronized (this) {
				SQLiteDatabase db = getWritableDatabase();
				db.execSQL(sb.toString(), args);
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "saveRegisterException:", e);
			saved = false;
		}
		return saved;
	}

	/**
	 * table, where and selectionArgs go straight to SQLiteDatabase.update, so a null where updates
	 * every row of the table.
	 */
	protected void updateRows(String table, ContentValues values,
			String where, String[] selectionArgs) {
		try {
			synchronized (this) {
				SQLiteDatabase db = getWritableDatabase();
				db.update(table, values, where, selectionArgs);
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "sqlExecException:", e);
		}
	}

	/**
	 * Same pass-through as updateRows; a null where deletes every row of the table.
	 */
	protected void deleteRows(String table, String where, String[] selectionArgs) {
		try {
			synchronized (this) {
				SQLiteDatabase db = getWritableDatabase();
				db.delete(table, where, selectionArgs);
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "deleteDataException:", e);
		}
	}

	/**
	 * Runs the SQL text as given, with no bound arguments, after logging it at debug level; errors
	 * are logged, not returned.
	 */
	protected void execSql(String sql) {
		try {
			synchronized (this) {
				SQLiteDatabase db = getWritableDatabase();
				LogUtil.d(TAG, "SQL===" + sql);
				db.execSQL(sql);
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "deleteDataException:", e);
		}
	}

	/**
	 * Reads id and xml_path from every xmlpath row, in whatever order SQLite returns them, since
	 * no ordering is requested.
	 */
	protected List<XmlPathInfo> loadXmlPaths() {
		List<XmlPathInfo> xmlPaths = new ArrayList<XmlPathInfo>();
		String[] columns = new String[] { "id", "xml_path" };
		try {
			synchronized (this) {
				SQLiteDatabase db = getReadableDatabase();
				Cursor cursor = db.query("xmlpath", columns,
						null, null, null, null, null);
				while (cursor.moveToNext()) {
					XmlPathInfo pathInfo = new XmlPathInfo();
					int index = 0;
					pathInfo.setId(cursor.getInt(index++));
					pathInfo.setXmlPath(cursor.getString(index++));
					xmlPaths.add(pathInfo);
				}
				cursor.close();
				db.close();
			}
		} catch (Exception e) {
			LogUtil.d(TAG, "loadXmlPathException:", e);
		}
		return xmlPaths;
	}
	
	/**
	 * Appends one path; id comes from AUTOINCREMENT and the path is bound as text.
	 */
	protected void saveXmlPath(String xmlpath) {
		StringBuilder sb = new StringBuilder();
		sb.append("insert into xmlpath values(");
		sb.append("null");
		sb.append(",?");
		sb.append(")");
		try {
			synchronized (this) {
				SQLiteDatabase db = getWritableDatabase();
				db.execSQL(sb.toString(), new Object[] { String.valueOf(xmlpath) });
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "saveErrorException:", e);
		}
	}
	
	/**
	 * Numeric fields are appended as literals. The strings tid, title and uid are bound to the
	 * three ? marks in that order, matching their positions 1, 9 and 13 in the taskadv schema.
	 */
	protected void saveTaskAdv(TaskAdvInfo taskAdvInfo) {
		StringBuilder sb = new StringBuilder();
		sb.append("insert into taskadv values(");
		sb.append("null");
		sb.append(",?");
		sb.append(",").append(taskAdvInfo.getApplimit());
		sb.append(",").append(taskAdvInfo.getPriValue());
		sb.append(",").append(taskAdvInfo.getPstime());
		sb.append(",").append(taskAdvInfo.getPetime());
		sb.append(",").append(taskAdvInfo.getStime());
		sb.append(",").append(taskAdvInfo.getEtime());
		sb.append(",").append(taskAdvInfo.getViewCount());
		sb.append(",?");
		sb.append(",").append(taskAdvInfo.getShowType());
		sb.append(",").append(taskAdvInfo.getFeeType());
		sb.append(",").append(taskAdvInfo.getShowTime());
		sb.append(",?");
		sb.append(",").append(taskAdvInfo.getShowCount());
		sb.append(",").append(taskAdvInfo.getClickCount());
		sb.append(")");
		Object[] args = new Object[] {
				String.valueOf(taskAdvInfo.getTid()),
				String.valueOf(taskAdvInfo.getTitle()),
				String.valueOf(taskAdvInfo.getUid()) };
		try {
			synchronized (this) {
				SQLiteDatabase db = getWritableDatabase();
				db.execSQL(sb.toString(), args);
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "saveTaskAdvException", e);
		}
	}
	
	/**
	 * Binds tid, image_path, click_url and adtext as text and appends the five integer fields
	 * between them, following resourceadv column order.
	 */
	protected void saveTaskResource(ResourceAdvInfo resourceAdvInfo) {
		StringBuilder sb = new StringBuilder();
		sb.append("insert into resourceadv values(");
		sb.append("null");
		sb.append(",?");
		sb.append(",?");
		sb.append(",?");
		sb.append(",").append(resourceAdvInfo.getResType());
		sb.append(",").append(resourceAdvInfo.getWidth());
		sb.append(",").append(resourceAdvInfo.getHeight());
		sb.append(",").append(resourceAdvInfo.getSize());
		sb.append(",").append(resourceAdvInfo.getPosition());
		sb.append(",?");
		sb.append(")");
		Object[] args = new Object[] {
				String.valueOf(resourceAdvInfo.getTid()),
				String.valueOf(resourceAdvInfo.getImagePath()),
				String.valueOf(resourceAdvInfo.getClickUrl()),
				String.valueOf(resourceAdvInfo.getAdtext()) };
		try {
			synchronized (this) {
				SQLiteDatabase db = getWritableDatabase();
				db.execSQL(sb.toString(), args);
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "saveTaskResourceException:", e);
		}
	}
	
	
	//统计信息
	protected List<ReportRecord> loadStats() {
		// Returns every statdata row as a ReportRecord; if an error occurs partway through, the
		// rows already read stay in the returned list.
		List<ReportRecord> statinfos = new ArrayList<ReportRecord>();
		try {
			synchronized (this) {
				SQLiteDatabase db = getReadableDatabase();
				Cursor cursor = db.rawQuery("select * from statdata", null);
				while (cursor.moveToNext()) {
					ReportRecord statInfo = new ReportRecord();
					int index = 0;
					statInfo.setId(cursor.getInt(index++));
					statInfo.setTid(cursor.getString(index++));
					statInfo.setShowType(cursor.getInt(index++));
					statInfo.setShowTime(cursor.getLong(index++));
					statInfo.setShowEndTime(cursor.getLong(index++));
					statInfo.setShowCount(cursor.getInt(index++));
					statInfo.setClickCount(cursor.getInt(index++));
					statInfo.setClickTime(cursor.getLong(index++));
					statinfos.add(statInfo);
				}
				cursor.close();
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "loadStat Exception:", e);
		}
		return statinfos;
	}
	
	/**
	 * Walks all sdkconfig rows but replaces the object on each one, so the last row returned by
	 * the query wins; an empty table, or a failure before the first row, yields null.
	 */
	protected SdkConfigInfo loadSdkConfig() {
		SdkConfigInfo sdkConfigInfo = null;
		try {
			synchronized (this) {
				SQLiteDatabase db = getReadableDatabase();
				Cursor cursor = db.rawQuery("select * from sdkconfig", null);
				while (cursor.moveToNext()) {
					sdkConfigInfo = new SdkConfigInfo();
					int index = 0;
					sdkConfigInfo.setId(cursor.getInt(index++));
					sdkConfigInfo.setSdkFeature(cursor.getInt(index++));
					sdkConfigInfo.setSwitchAdRate(cursor.getInt(index++));
					sdkConfigInfo.setEnterAdInterval(cursor.getInt(index++));
					sdkConfigInfo.setReportInterval(cursor.getInt(index++));
					sdkConfigInfo.setAcquireInterval(cursor.getInt(index++));
					sdkConfigInfo.setOp(cursor.getInt(index++));
					sdkConfigInfo.setName(cursor.getString(index++));
					sdkConfigInfo.setFileId(cursor.getInt(index++));
					sdkConfigInfo.setInsertDate(cursor.getLong(index++));
				}
				cursor.close();
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "loadSdkConfig Exception:", e);
		}
		return sdkConfigInfo;
	}
	
	
	/**
	 * Only tid is bound; every other field is a number appended as a literal in statdata column
	 * order.
	 */
	protected void saveStat(ReportRecord statInfo) {
		StringBuilder sb = new StringBuilder();
		sb.append("insert into statdata values(");
		sb.append("null");
		sb.append(",?");
		sb.append(",").append(statInfo.getShowType());
		sb.append(",").append(statInfo.getShowTime());
		sb.append(",").append(statInfo.getShowEndTime());
		sb.append(",").append(statInfo.getShowCount());
		sb.append(",").append(statInfo.getClickCount());
		sb.append(",").append(statInfo.getClickTime());
		sb.append(")");
		try {
			synchronized (this) {
				SQLiteDatabase db = getWritableDatabase();
				db.execSQL(sb.toString(), new Object[] { String.valueOf(statInfo.getTid()) });
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "saveStatException:", e);
		}
	}
	
	/**
	 * name is bound without String.valueOf, so a null name is stored as SQL NULL; all other fields
	 * are appended as literals.
	 */
	protected void saveSdkConfig(SdkConfigInfo sdkConfigInfo) {
		StringBuilder sb = new StringBuilder();
		sb.append("insert into sdkconfig values(");
		sb.append("null");
		sb.append(",").append(sdkConfigInfo.getSdkFeature());
		sb.append(",").append(sdkConfigInfo.getSwitchAdRate());
		sb.append(",").append(sdkConfigInfo.getEnterAdInterval());
		sb.append(",").append(sdkConfigInfo.getReportInterval());
		sb.append(",").append(sdkConfigInfo.getAcquireInterval());
		sb.append(",").append(sdkConfigInfo.getOp());
		sb.append(",?");
		sb.append(",").append(sdkConfigInfo.getFileId());
		sb.append(",").append(sdkConfigInfo.getInsertDate());
		sb.append(")");
		try {
			synchronized (this) {
				SQLiteDatabase db = getWritableDatabase();
				db.execSQL(sb.toString(), new Object[] { sdkConfigInfo.getName() });
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "savesdkCOnfig error:", e);
		}
	}
	
	/**
	 * All appinfo values are numeric, so the statement is built entirely from literals with no
	 * bound arguments.
	 */
	protected void saveAppInfo(AppInfo appInfo) {
		StringBuilder sb = new StringBuilder();
		sb.append("insert into appinfo values(");
		sb.append("null");
		sb.append(",").append(appInfo.getEventType());
		sb.append(",").append(appInfo.getStime());
		sb.append(",").append(appInfo.getLastTime());
		sb.append(",").append(appInfo.getCount());
		sb.append(")");
		try {
			synchronized (this) {
				SQLiteDatabase db = getWritableDatabase();
				db.execSQL(sb.toString());
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "saveAppInfo", e);
		}		
	}
	
	/**
	 * Returns at most five appinfo rows, through the limit argument "5", skipping rows whose stime
	 * equals the scheduler's current time value.
	 */
	protected List<AppInfo> loadAppInfos() {
		String[] columns = new String[] { "id", "eventtype", "stime", "lasttime",
				"count" };
		List<AppInfo> appInfos = new ArrayList<AppInfo>();
		AdTaskScheduler scheduler = AdTaskScheduler.getInstance();
		try {
			synchronized (this) {
				SQLiteDatabase db = getReadableDatabase();
				Cursor cursor = db.query("appinfo",
						columns, "stime!=?", 
						new String[] {String.valueOf(scheduler.getCurrentTime())}, 
						null, null, null, "5");
					
				while (cursor.moveToNext()) {
					AppInfo appInfo = new AppInfo();
					int index = 0;
					appInfo.setId(cursor.getInt(index++));
					appInfo.setEventType(cursor.getInt(index++));
					appInfo.setStime(cursor.getLong(index++));
					appInfo.setLastTime(cursor.getLong(index++));
					appInfo.setCount(cursor.getInt(index++));
					appInfos.add(appInfo);
				}
				cursor.close();
				db.close();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "loadSdkConfig Exception:", e);
		}
		return appInfos;
	}
}
