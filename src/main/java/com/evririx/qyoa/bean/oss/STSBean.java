/*
 * Maps the file service's upload answer: a status, then data carrying the new file id, the storage
 * type and the OSS credentials. A caller should check that status is 0 before using data, because
 * on failure data may be null.
 */
package com.evririx.qyoa.bean.oss;

/**
 * Raw answer of the file service for an upload: the file id and the OSS credentials. Status 0 is
 * success.
 */
public class STSBean {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String fileId;
        private String storageType;
        private OssFileReturnEntity ossFileReturnEntity;

        public String getFileId() {
            return fileId;
        }

        public String getStorageType() {
            return storageType;
        }

        public OssFileReturnEntity getOssFileReturnEntity() {
            return ossFileReturnEntity;
        }
    }

    /**
     * accessKeyId, accessKeySecret and securityToken form one credential set and are used together
     * with endpoint. business is passed through as received.
     */
    public static class OssFileReturnEntity {

        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String endpoint;
        private String business;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getBusiness() {
            return business;
        }
    }
}
