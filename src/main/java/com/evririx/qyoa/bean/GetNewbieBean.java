/*
 * Wraps a Data object holding an integer identity type and a map from string keys to integers.
 */
package com.evririx.qyoa.bean;

import java.util.HashMap;
import java.util.Map;

public class GetNewbieBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {


        private int identityType;
        private Map<String, Integer> modules;

        public int getIdentityType() {
            return identityType;
        }

        public void setIdentityType(int identityType) {
            this.identityType = identityType;
        }

        /**
         * When modules is unset, this returns a new empty HashMap, so callers never see null, but
         * entries added to that map are not stored.
         */
        public Map<String, Integer> getModules() {
            if (modules == null) {
                return  new HashMap<>();
            }
            return modules;
        }

        public void setModules(Map<String, Integer> modules) {
            this.modules = modules;
        }
    }
}
