/*
 * Holds temporary STS credentials for object storage: an access key id and secret, a security
 * token and an expiration string, each exposed through a plain getter and setter with no checks or
 * parsing.
 */
package selrenix.cn.com.activity.healthycircle.bean;

/**
 * 阿里云 oss STS授权信息
 */
public class AuthBean {


    /**
     * The fields keep capitalized names, so a mapper that binds by field name needs keys spelled
     * exactly this way.
     */
    private String AccessKeySecret;
    private String AccessKeyId;
    private String Expiration;
    private String SecurityToken;


    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}
