/*
 * Holds a title and value pair shown as one row by DeviceInfoAdapter; the constructor sets both
 * through the setters.
 */
package app.overview;

public class DeviceInfo {
    private String title;
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return this.title;
    }
    private String value;
    public void setValue(String value){
        this.value = value;
    }
    public String getValue(){
        return this.value;
    }

    public DeviceInfo(String title, String value){
        this.setTitle(title);
        this.setValue(value);
    }
}
