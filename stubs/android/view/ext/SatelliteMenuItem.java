/*
 * Stand-in for android.view.ext.SatelliteMenuItem (siyamed's android-satellite-menu, not served by
 * Maven Central): one item of a SatelliteMenu, an id reported on click and its icon. Only the members
 * the app calls.
 */
package android.view.ext;

public class SatelliteMenuItem {

    final int id;
    final int imgResourceId;

    public SatelliteMenuItem(int id, int imgResourceId) {
        this.id = id;
        this.imgResourceId = imgResourceId;
    }
}
