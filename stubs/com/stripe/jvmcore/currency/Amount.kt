// Stand-in for the payment SDK's currency helpers: an amount of money, its value in the
// currency's minor units (cents for "usd") and the ISO 4217 code of its currency.
package com.stripe.jvmcore.currency

data class Amount(val value: Long, val currency: String)
