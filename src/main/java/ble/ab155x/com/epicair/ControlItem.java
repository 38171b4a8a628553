package ble.ab155x.com.epicair;

/** Defines an item in control section **/
public class ControlItem {
    /**
     * Plain data holder; callers assign fields directly, nothing validates them.
     */
    public int id;
    public int resourceId;
    public String itemDes;
}
