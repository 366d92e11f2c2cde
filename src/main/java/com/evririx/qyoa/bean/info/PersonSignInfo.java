/*
 * Holds one stored signature's details as read-only strings, with defaultSignature the only field
 * that can be changed.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * A handwritten signature. defaultSignature 1 marks the default one.
 */
public class PersonSignInfo implements Serializable {

    private String id;
    private String name;
    private String size;
    private String signatureSaveID;
    private String signatureType;
    private String creationDate;
    /**
     * Only 1 has a meaning given; an unset value reads 0. Nothing here keeps the default unique,
     * so moving it means setting 1 on the new signature and 0 on the old one.
     */
    private int defaultSignature;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getSignatureSaveID() {
        return signatureSaveID;
    }

    public String getSignatureType() {
        return signatureType;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public int getDefaultSignature() {
        return defaultSignature;
    }

    public void setDefaultSignature(int defaultSignature) {
        this.defaultSignature = defaultSignature;
    }
}
