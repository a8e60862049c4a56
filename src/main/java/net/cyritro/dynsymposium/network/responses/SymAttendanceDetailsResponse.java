/*
 * Gson-mapped reply for a single attendance, split into the user, the event and the registration.
 * AttendanceEvent reuses every SymEvent field and adds a partner id. Registration carries ticket,
 * payment and status data plus a list of products. The error field comes from SymBaseResponse.
 */
package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.cyritro.dynsymposium.global.models.SymEvent;

public class SymAttendanceDetailsResponse extends SymBaseResponse implements Serializable {

    @SerializedName("user")
    public User user;

    @SerializedName("event")
    public AttendanceEvent event;

    @SerializedName("registration")
    public Registration registration;

    public class User implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("surname")
        public String surname;

        @SerializedName("email")
        public String email;
    }

    /**
     * Extends SymEvent, so the lat and lng fields and hasLocation work here too.
     */
    public class AttendanceEvent extends SymEvent {

        @SerializedName("partner_id")
        public int partnerId;

    }

    public class Registration implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("invoice_id")
        public int invoiceId;

        @SerializedName("ticket_id")
        public int ticketId;

        @SerializedName("ticket_name")
        public String ticketName;

        @SerializedName("ticket_currency_code")
        public String ticketCurrencyCode;

        /**
         * ticketPrice is a float while Product.price is a double, so sums that mix them widen to
         * double.
         */
        @SerializedName("ticket_price")
        public float ticketPrice;

        @SerializedName("amount")
        public int amount;

        @SerializedName("status")
        public String status;

        @SerializedName("payment_status")
        public String paymentStatus;

        /**
         * Null when the key is missing, not an empty list.
         */
        @SerializedName("products")
        public ArrayList<Product> products;

        public class Product implements Serializable {

            @SerializedName("sale_id")
            public int saleId;

            @SerializedName("id")
            public int id;

            @SerializedName("name")
            public String name;

            @SerializedName("units")
            public int units;

            @SerializedName("price")
            public double price;

            @SerializedName("currecy")
            public String currecy;

            /**
             * Mapped to an int rather than a boolean, so callers compare it numerically.
             */
            @SerializedName("checked")
            public int checked;
        }
    }
}
