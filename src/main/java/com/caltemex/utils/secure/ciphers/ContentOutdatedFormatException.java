package com.caltemex.utils.secure.ciphers;

/**
 * Error raised when ciphered data does not have the expected format ('BASE64_DATA' + SEPARATOR + 'BASE64_IV')
 */
public class ContentOutdatedFormatException extends Exception{

    /**
     * The message is fixed and does not name the separator; CryptSimHelper splits on a comma.
     */
    @Override
    public String getMessage() {
        return "The format of ciphered content, does not match with last cipher method, " +
                "String to decrypt must be of the form: 'BASE64_DATA' + SEPARATOR + 'BASE64_IV'";
    }
}
