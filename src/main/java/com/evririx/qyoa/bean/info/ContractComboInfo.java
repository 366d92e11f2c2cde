package com.evririx.qyoa.bean.info;

/**
 * The user's current contract set meal. mealDayNum -1 means it does not expire.
 */
public class ContractComboInfo {

    private int mealNum;
    private int mealResidueNum;
    private int mealDayNum;

    public int getMealNum() {
        return mealNum;
    }

    public int getMealResidueNum() {
        return mealResidueNum;
    }

    public int getMealDayNum() {
        return mealDayNum;
    }
}
