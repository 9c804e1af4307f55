/*
 * Lazily created shared holder with four untyped slots that one part of the app fills and another
 * reads back; callers must cast and agree on what each slot holds, and values stay referenced
 * until replaced.
 */
package com.norradex.college.module.detail.data;

/**
 * Singleton holding up to four arbitrary model objects.
 */
public class DetailModelHolder {

    private static DetailModelHolder instance = null;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static DetailModelHolder getInstance() {
        if (instance == null) {
            instance = new DetailModelHolder();
        }
        return instance;
    }

    private Object model;
    private Object model2;
    private Object model3;
    private Object model4;

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    public Object getModel2() {
        return model2;
    }

    public void setModel2(Object model2) {
        this.model2 = model2;
    }

    public Object getModel3() {
        return model3;
    }

    public void setModel3(Object model3) {
        this.model3 = model3;
    }

    public Object getModel4() {
        return model4;
    }

    public void setModel4(Object model4) {
        this.model4 = model4;
    }
}
