/*
 * Wraps the greenDAO database behind read and write methods for Spot and MyLocation rows, filtered
 * by a City's id wherever a city is passed. Every public method reaches its DAO through
 * getSession(). On first use getSession() opens the writable SQLite database via getDatabase() and
 * builds one DaoSession that later calls reuse. Both lazy getters are synchronized on this
 * instance, so concurrent first calls create only one session and one database handle. Schema
 * upgrades run inside the open helper before the database is returned.
 */
package com.galmera.galmera.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galmera.galmera.data.model.City;
import com.galmera.galmera.data.model.DaoMaster;
import com.galmera.galmera.data.model.DaoSession;
import com.galmera.galmera.data.model.MyLocation;
import com.galmera.galmera.data.model.MyLocationDao;
import com.galmera.galmera.data.model.Spot;
import com.galmera.galmera.data.model.SpotDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 *
 * Use this proxy between the caller and the actual database interface
 */
@Singleton
public class DatabaseManager {

    private static final String DATABASE_NAME = "galmera-db-1";

    private final Context mContext;

    private DaoSession mSession;
    private SQLiteDatabase mDatabase;

    @Inject
    public DatabaseManager(Context context) {
        this.mContext = context;
    }

    /// Spots

    public Spot getSpot(String id) {
        // unique() returns null when no spot matches, and greenDAO throws a DaoException if more
        // than one row matches.
        return getSpotDao().queryBuilder().where(SpotDao.Properties.Id.eq(id)).unique();
    }

    public boolean hasSpots(City city) {
        // Uses a COUNT query, so no Spot objects are loaded just to test whether the city has any.
        return getSpotDao().queryBuilder()
                .where(SpotDao.Properties.CityId.eq(city.getId()))
                .count() > 0;
    }

    public List<Spot> getSpots(City city) throws DaoException {
        return getSpotDao().queryBuilder().where(SpotDao.Properties.CityId.eq(city.getId())).list();
    }

    public void addAll(List<Spot> spots) throws DaoException {
        getSpotDao().insertInTx(spots);
    }

    public void removeAllSpots(City city) throws DaoException {
        SpotDao spotDao = getSpotDao();
        // Loads the city's spots first and then deletes those entities in one transaction; if none
        // are found, the delete has nothing to remove.
        spotDao.deleteInTx(spotDao.queryBuilder()
                .where(SpotDao.Properties.CityId.eq(city.getId()))
                .list());
    }

    private SpotDao getSpotDao() {
        return getSession().getSpotDao();
    }

    /// My Locations
    public List<MyLocation> getMyLocations(City city) throws DaoException {
        // Sorted by title in ascending order, so callers get an alphabetical list.
        return getMyLocationDao().queryBuilder()
                .where(MyLocationDao.Properties.CityId.eq(city.getId()))
                .orderAsc(MyLocationDao.Properties.Title)
                .list();
    }

    public void addMyLocations(List<MyLocation> myLocations) throws DaoException {
        getMyLocationDao().insertInTx(myLocations);
    }

    public void removeMyLocation(MyLocation location) throws DaoException {
        getMyLocationDao().delete(location);
    }

    private MyLocationDao getMyLocationDao() {
        return getSession().getMyLocationDao();
    }

    // Database
    private synchronized DaoSession getSession() {
        if (mSession == null) {
            mSession = new DaoMaster(getDatabase()).newSession();
        }
        return mSession;
    }

    private synchronized SQLiteDatabase getDatabase() {
        if (mDatabase == null) {

            DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(mContext, DATABASE_NAME, null) {
                // Overriding onUpgrade replaces DevOpenHelper's default, which drops and recreates
                // all tables, so existing rows survive a version change.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // The steps are cumulative, not exclusive: a database at version 4 runs all
                    // three blocks, while one at version 6 only gains FIRST_PUBLISHED. Each block
                    // must stay guarded by its old version so that an existing column or table is
                    // not added twice.
                    if (oldVersion < 5) {
                        db.execSQL("ALTER TABLE SPOT ADD COLUMN CREATED TEXT");
                        db.execSQL("ALTER TABLE SPOT ADD COLUMN EXCERPT TEXT");
                    }
                    if (oldVersion < 6) {
                        MyLocationDao.createTable(db, true);
                    }
                    if (oldVersion < 7) {
                        db.execSQL("ALTER TABLE SPOT ADD COLUMN FIRST_PUBLISHED TEXT");
                    }
                }
            };

            mDatabase = openHelper.getWritableDatabase();
        }
        return mDatabase;

    }
}
