/*
 * The application class for the start page. It registers the single module this app uses and keeps
 * no database or shared-preferences file of its own.
 */
package com.raltalix.startpage;

import com.raltalix.energyfly.core.Base.AppBase;
import com.raltalix.energyfly.core.ModuleManager;

public class StartPageApplocation extends AppBase {
    @Override
    public void initialize() {
    }

    @Override
    public void registerModules(ModuleManager moduleManager) {
        // StartPageActivity reaches this module through Scheduler("poseidon", ...), so both names
        // must match.
        moduleManager.registerModule("poseidon", "raltalix.poseidon.Poseidon");
    }

    @Override
    public String getDBName() {
        return null;
    }

    @Override
    public int getDBVersion() {
        return 0;
    }

    @Override
    public String getSharePrefName() {
        return null;
    }
}
