package com.talterix.bean;

/**
 * A push message as delivered in the "body" extra; body.custom holds "type-id".
 */
public class Umsg {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String custom;

        public String getCustom() {
            return custom;
        }
    }
}
