/*
 * Request body that wraps a Message of content, author and name under the message key. Neither
 * constructor sets an access token, so that key is omitted under Gson's defaults.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

public class PostFormRequest extends BaseRequest{

    @SerializedName("message")
    private Message message;

    public PostFormRequest(){

    }

    public PostFormRequest(Message message){
        this.message = message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public static class Message{
        @SerializedName("content")
        private String content;
        @SerializedName("author")
        private String author;
        @SerializedName("name")
        private String name;

        /**
         * The email argument is stored as author and is sent under the author key.
         */
        public Message(String content, String email, String name) {
            this.content = content;
            this.author = email;
            this.name = name;
        }
    }
}
