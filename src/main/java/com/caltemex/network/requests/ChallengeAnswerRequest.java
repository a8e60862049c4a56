/*
 * Request body for answering a challenge. The access token comes from BaseRequest, and the answer
 * sits in a nested ChallengeResponseAttributes object that Gson writes under
 * challengeResponseAttributes. The nested class is also Parcelable, so an answer can travel in
 * Android Bundles or Intents before it is attached with setChallengeResponseAttributes.
 */
package com.caltemex.network.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChallengeAnswerRequest extends BaseRequest {

    @SerializedName("challengeResponseAttributes")
    private ChallengeResponseAttributes challengeResponseAttributes;


    public ChallengeAnswerRequest(String aToken)
    {
        super(aToken);
    }


    public ChallengeResponseAttributes getChallengeResponseAttributes() {
        return challengeResponseAttributes;
    }

    public void setChallengeResponseAttributes(ChallengeResponseAttributes challengeResponseAttributes) {
        this.challengeResponseAttributes = challengeResponseAttributes;
    }


    public static class ChallengeResponseAttributes implements Parcelable {
        @SerializedName("responseText")
        private String responseText;

        /**
         * The Java name differs from the JSON key S3Foto; Gson uses the annotation.
         */
        @SerializedName("S3Foto")
        private String urlFotosS3;

        @SerializedName("challengeOptionId")
        private String challengeOptionId;

        public ChallengeResponseAttributes() {
            // default
        }

        /**
         * Reads in the same order that writeToParcel writes: responseText, challengeOptionId, then
         * urlFotosS3. This is not the declaration order, and changing the order on only one side
         * would swap values between fields.
         */
        protected ChallengeResponseAttributes(Parcel in){
            responseText = in.readString();
            challengeOptionId = in.readString();
            urlFotosS3 = in.readString();
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(responseText);
            dest.writeString(challengeOptionId);
            dest.writeString(urlFotosS3);

        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings and no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static CREATOR to rebuild instances from a Parcel and to make
         * typed arrays.
         */
        public static final Creator<ChallengeResponseAttributes> CREATOR = new Creator<ChallengeResponseAttributes>() {
            @Override
            public ChallengeResponseAttributes createFromParcel(Parcel in) {
                return new ChallengeResponseAttributes(in);
            }

            @Override
            public ChallengeResponseAttributes[] newArray(int size) {
                return new ChallengeResponseAttributes[size];
            }
        };

        public String getResponseText() {
            return responseText ;
        }

        public void setResponseText(String aResponse) { this.responseText = aResponse;  }

        public String getChallengeOptionId() {
            return challengeOptionId;
        }

        public void setChallengeOptionId(String challengeOptionId) {
            this.challengeOptionId = challengeOptionId;
        }

        public String getUrlFotosS3() {
            return urlFotosS3;
        }

        public void setUrlFotosS3(String aUrl) { this.urlFotosS3 = aUrl;  }


    }
}
