package com.norradex.college.module.detail.data;

/**
 * Singleton holding up to four arbitrary model objects.
 */
public class DetailModelHolder {

    private static DetailModelHolder instance = null;

    /**
     * Synchronized so that concurrent first calls create only one instance. The field accessors
     * below are not synchronized.
     */
    public synchronized static DetailModelHolder getInstance() {
        if (instance == null) {
            instance = new DetailModelHolder();
        }
        return instance;
    }

    /**
     * Held objects stay referenced until they are overwritten, even null.
     */
    private Object model;
    private Object mode2;
    private Object mode3;
    private Object mode4;

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    public Object getMode2() {
        return mode2;
    }

    public void setMode2(Object mode2) {
        this.mode2 = mode2;
    }

    public Object getMode3() {
        return mode3;
    }

    public void setMode3(Object mode3) {
        this.mode3 = mode3;
    }

    public Object getMode4() {
        return mode4;
    }

    public void setMode4(Object mode4) {
        this.mode4 = mode4;
    }
}
