// Stand-in for a Google Play Billing connector (the billing client and its state listener), as
// app.tasks2.SwitchRunnable kind 14 starts its connection. The app bills through PlayBilling;
// there is no store here, so a connection never comes up.
package billing

class BillingConnector {
    class Client {
        fun startConnection(listener: BillingConnector) {}
    }

    @JvmField
    val billingClient = Client()
}
