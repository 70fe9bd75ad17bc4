/*
 * Extends BaseDao with raw types, so the inherited save and query methods work with Object values
 * and raw Lists.
 */
package raltalix.poseidon;

import com.j256.ormlite.dao.Dao;

import raltalix.db.BaseDao;

public class OpenCityDao extends BaseDao {

    @Override
    public Dao getDao() {
        return null;
    }

    public void deleteCityList(){

    }
}
