package com.bravebex.evry.interactions.system

import com.bravebex.infrastructure.FdLog
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import io.reactivex.Single
import java.util.Locale

/**
 * Formats and validates phone numbers entered by the user.
 */
class PhoneNumberInteractor {
    /**
     * One shared library instance serves every parse, format and validation call in this class.
     */
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * Formats a phone number string into international format.
     *
     * @param input The raw phone number string to format
     * @return FormattedPhonenumber containing the formatted number and validity status
     */
    private fun buildFormattedPhone(input: String): FormattedPhonenumber {
        // Null here means the input was empty or could not be parsed; either way the unformatted
        // fallback branch below is used.
        val parsedPhoneNumber = parseNumber(input)
        val isValid: Boolean
        val formattedPhonenumber =
            if (parsedPhoneNumber != null && isValidNumber(parsedPhoneNumber)) {
                isValid = true
                phoneNumberUtil.format(
                    parsedPhoneNumber,
                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                )
            } else {
                isValid = false
                // The fallback keeps only the digits and adds a leading plus, e.g. "(555) 12-34"
                // becomes "+5551234", and the result is marked invalid.
                ensurePlusPrefix(extractDigits(input))
            }
        // isChanged compares against the raw input, so an input already in the exact international
        // format reports false.
        return FormattedPhonenumber(
            formattedPhonenumber,
            isValid,
            input != formattedPhonenumber
        )
    }

    /**
     * Parses a phone number string into a PhoneNumber object.
     *
     * @param phone The raw phone number string to parse
     * @return PhoneNumber object if parsing successful, null otherwise
     */
    private fun parseNumber(phone: String) =
        if (phone.isNotEmpty()) {
            try {
                // Because the string always starts with "+", the library takes the country code
                // from the digits, and the default-locale region does not pick the country.
                phoneNumberUtil.parse(
                    ensurePlusPrefix(extractDigits(phone)),
                    Locale.getDefault().country
                )
            } catch (exception: NumberParseException) {
                // Parse failures are logged and turned into null, so a malformed number never
                // reaches the Single's error path.
                FdLog.logThrowable("PhonenumberInteractor", exception)
                null
            }
        } else {
            null
        }

    /**
     * Checks if a phone number is valid according to the libphonenumber library.
     *
     * @param parsedPhoneNumber The PhoneNumber object to validate
     * @return True if the number is valid, false otherwise
     */
    private fun isValidNumber(parsedPhoneNumber: Phonenumber.PhoneNumber?) =
        parsedPhoneNumber?.run {
            hasNationalNumber() && phoneNumberUtil.isValidNumber(parsedPhoneNumber)
        } ?: false

    /**
     * Ensures that a phone number string starts with a "+" prefix.
     *
     * @param phonenumber The phone number string to check
     * @return The phone number string with a "+" prefix
     */
    private fun ensurePlusPrefix(phonenumber: String) =
        if (!phonenumber.startsWith(PLUS)) "$PLUS$phonenumber" else phonenumber

    /**
     * Extracts only digit characters from a string.
     *
     * @param text The input string to extract digits from
     * @return A string containing only the digit characters
     */
    fun extractDigits(text: String) = buildString {
        // Char.isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
        text.forEach { char ->
            if (char.isDigit()) {
                append(char)
            }
        }
    }

    /**
     * The work runs when the Single is subscribed, not when this is called.
     */
    fun checkPhoneNumber(query: String) =
        Single.fromCallable { buildFormattedPhone(query) }

    /**
     * Data class representing a formatted phone number with validation status.
     *
     * @property formattedPhonenumber The formatted phone number string
     * @property isValidPhone True if the phone number is valid
     * @property isChanged True if the phone number differs from the original input
     */
    data class FormattedPhonenumber(
        val formattedPhonenumber: String,
        val isValidPhone: Boolean,
        val isChanged: Boolean
    )

    companion object {
        /**
         * Plus sign constant used for phone number formatting.
         */
        const val PLUS = "+"
    }
}
