package com.evririx.qyoa.bean.info;

/**
 * Details of an order: the set meal it buys.
 */
public class MealOrderDetails {

    private ContractSetmealEntity contractSetmealEntity;

    public ContractSetmealEntity getContractSetmealEntity() {
        return contractSetmealEntity;
    }

    public static class ContractSetmealEntity {

        private int capacity;

        public int getCapacity() {
            return capacity;
        }
    }
}
