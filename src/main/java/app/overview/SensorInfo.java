/*
 * Holds a sensor row's display name and drawable resource id, which SensorInfoAdapter reads to
 * fill the row's text and icon.
 */
package app.overview;

public class SensorInfo {

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    private int iconRes;

    private String name;

    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }

    public SensorInfo(String name, int iconRes){
        this.setName(name);
        this.setIconRes(iconRes);
    }

}
