package com.obrito.luqiyoumi.utils;

public class PwdCheckUtil {

    /**
     * True only when the text holds at least one letter and one digit and nothing else, e.g.
     * "abc123" passes, "abcdef", "123456" and "abc 123" do not. Letters are a-z and A-Z.
     */
    public static boolean isLetterDigit(String str) {
        return str.matches("^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]+$");
    }
}
