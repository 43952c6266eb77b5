package com.cymevio.igas.data.source.remote;

/**
 * <h3>功能描述:</h3>
 * <p>接口统一返回格式：{"success":..., "responseCode":"...", "message":"...", "result":..., "args":...}<br></p>
 * 业务数据放在 result 中，部分接口（如签约短信、欠费校验）放在 args 中，二者类型都由泛型参数决定；
 * 不带泛型使用时，Jackson 把对象解析为 Map、数组解析为 List，字符串或数字原样保留，调用方再自行转换。
 *
 * @param <T> result 与 args 的类型
 */
public class BasicResponse<T> {

    /** 业务是否成功 */
    private boolean success;

    /** 业务返回码，文本形式（如 "901016"） */
    private String responseCode;

    /** 提示信息 */
    private String message;

    /** 业务数据，失败时可能为空 */
    private T result;

    /** 附加业务数据，部分接口用它代替 result（如 901016 欠费时的欠费信息） */
    private T args;

    /**
     * This is the business flag, separate from the HTTP status. BindingMeterOneTouchPresenter
     * requires both response.isSuccessful() and this flag before treating a call as done.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Compare this as text with equals against codes such as "901016", not as a number.
     */
    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * args shares the type T with result. When the two carry different shapes, use the raw type
     * and convert each one by hand.
     */
    public T getArgs() {
        return args;
    }

    public void setArgs(T args) {
        this.args = args;
    }
}
