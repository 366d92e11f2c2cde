package com.calvalix.pdf.contract;

import java.util.List;

/**
 * One area added on the PDF. left and top are pdf pixels (at the user's initial zoom), top is
 * measured from the start of the area's page, and pageList holds the page indexes the area is
 * batched over.
 */
public class SignData {
    private final String id;
    private final ISignType signType;
    private final float left;
    private final float top;
    private List<Integer> pageList;
    private final String signPath;//区域中的签章图片

    public SignData(String id, ISignType signType, float left, float top, List<Integer> pageList, String signPath) {
        this.id = id;
        this.signType = signType;
        this.left = left;
        this.top = top;
        this.pageList = pageList;
        this.signPath = signPath;
    }

    public String getId() {
        return id;
    }

    public ISignType getSignType() {
        return signType;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public List<Integer> getPageList() {
        return pageList;
    }

    public void setPageList(List<Integer> pageList) {
        this.pageList = pageList;
    }
}
