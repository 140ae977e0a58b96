package ygfx.event;

/**
 * Carries the customer picked in the customer list opened as a chooser. The customer is held as
 * its name and code only, so any customer row can be posted.
 */
public class CustomerSelectEvent {
    private final CustomerBean bean;

    public CustomerSelectEvent(String customerName, String customerCode) {
        bean = new CustomerBean(customerName, customerCode);
    }

    public CustomerBean getBean() {
        return bean;
    }

    /**
     * The picked customer's display name and code.
     */
    public static class CustomerBean {
        private final String CustomerName;
        private final String CustomerCode;

        public CustomerBean(String customerName, String customerCode) {
            CustomerName = customerName;
            CustomerCode = customerCode;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public String getCustomerCode() {
            return CustomerCode;
        }
    }
}
