// Stand-in for the payment SDK's currency helpers: formats an Amount as money in the default
// locale, e.g. Amount(123456, "usd") as "$1,234.56" in the United States.
package com.stripe.jvmcore.currency

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

class CurrencyFormatter {
    fun format(amount: Amount): String {
        val currency = Currency.getInstance(amount.currency.uppercase())
        val digits = currency.defaultFractionDigits.coerceAtLeast(0)
        val format = NumberFormat.getCurrencyInstance()
        format.currency = currency
        format.minimumFractionDigits = digits
        format.maximumFractionDigits = digits
        return format.format(BigDecimal.valueOf(amount.value, digits))
    }
}
