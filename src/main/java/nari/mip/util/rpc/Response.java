/*
 * Wraps the attributes returned by a remote service call; getAttribute gives null until
 * setAttribute is called.
 */
package nari.mip.util.rpc;

import java.io.Serializable;

/**
 * 服务端对一次 rpc/service 请求的应答，带回具名属性。
 */
public class Response implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attribute attribute;

    public Attribute getAttribute() {
        return attribute;
    }

    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }
}
