/*
 * Base class for server responses, holding a result code, messages and ids; subclasses add a typed
 * data field. A code of 0 counts as success, and the defaults make a new object read as successful
 * with empty text.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public class ReturnData {

    @Keep
    private Integer code = 0;

    @Keep
    private String msg = "";

    @Keep
    private String status = "";

    @Keep
    private String rid = "";

    @Keep
    private String ename = "";

    @Keep
    private Integer m = 0 ;

    /**
     * Maps a null m to 0, so callers can unbox the result without their own null check.
     */
    public final Integer getM(){
        Integer m = this.m;
        return m == null ? 0 : m;
    }

    public ReturnData() {
    }

    public Integer getCode() {
        return this.code;
    }

    /**
     * Like getM, this replaces null, here with empty text; getMsg, getRid and getStatus return
     * null as stored.
     */
    public String getEname() {
        return this.ename == null ?"":this.ename;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getRid() {
        return this.rid;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * True only when code is exactly 0; a null code, which setCode can leave, gives false.
     */
    public final boolean isSuccess() {
        return this.code != null && this.code == 0;
    }


    public void setCode(Integer code) {
        this.code = code;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setM(Integer m){this.m = m;}

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
