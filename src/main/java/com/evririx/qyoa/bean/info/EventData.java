/*
 * Holds one value of type T, stored by setBeam, read by getBean.
 */
package com.evririx.qyoa.bean.info;

public class EventData<T> {

    private T bean;

    public T getBean() {
        return bean;
    }

    public void setBeam(T bean) {
        this.bean = bean;
    }

}
