/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/** A model that stores itself through its table's adapter. */
public class BaseModel {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void save() {
        ((ModelAdapter<Object>) FlowManager.getModelAdapter((Class) getClass())).save(this);
    }
}
