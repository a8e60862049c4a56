/*
 * Mutable bean for a service entry: name, URL, display order, internal id and availability flag.
 * equals and hashCode both cover all five fields, so instances holding the same values compare
 * equal. Every setter changes that identity, so an instance used as a HashMap key or HashSet
 * element must not be modified while stored.
 */
package org.dratalia.mobile.sigmacore.model.ident;

public class Servicio {
    private String serviceName;
    private String url;
    private int order;
    private int internalServiceId;
    private boolean available;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Servicio servicio = (Servicio) object;
        if (order != servicio.order) {
            return false;
        }
        if (internalServiceId != servicio.internalServiceId) {
            return false;
        }
        if (available != servicio.available) {
            return false;
        }
        // Null-safe comparison: two null names count as equal, and null against non-null does not.
        if (serviceName != null ? !serviceName.equals(servicio.serviceName) : servicio.serviceName != null) {
            return false;
        }
        return url != null ? url.equals(servicio.url) : servicio.url == null;
    }

    public int getInternalServiceId() {
        return internalServiceId;
    }

    public int getOrder() {
        return order;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields equals checks, using the usual 31 multiplier. The boolean
        // adds 1 or 0.
        int result = serviceName != null ? serviceName.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + order;
        result = 31 * result + internalServiceId;
        result = 31 * result + (available ? 1 : 0);
        return result;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * Availability is part of equality, so toggling it makes the instance unequal to a copy taken
     * beforehand.
     */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setInternalServiceId(int internalServiceId) {
        this.internalServiceId = internalServiceId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Servicio{" +
                "serviceName='" + serviceName + '\'' +
                ", url='" + url + '\'' +
                ", order=" + order +
                ", internalServiceId=" + internalServiceId +
                ", available=" + available +
                '}';
    }
}
