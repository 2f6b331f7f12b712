/* Stand-in for the RongCloud IMLib 2.x SDK (not the real library): the visitor's details for customer service. */
package io.rong.imlib.model;

public class CSCustomServiceInfo {

    public static class Builder {
        public Builder nickName(String nickName) {
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo();
        }
    }
}
