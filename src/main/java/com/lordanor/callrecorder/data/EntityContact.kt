/*
 * Holds one contact's ids, names, phones and emails in a Gson-mapped, Serializable form. Fields
 * are private with no accessors shown, so equals, hashCode and toString use the same seven fields
 * consistently.
 */
package com.lordanor.callrecorder.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EntityContact (
    @SerializedName("id") private var id: String? = null,
    @SerializedName("name") private var name: String? = null,
    @SerializedName("namePrimary") private var namePrimary: String? = null,
    @SerializedName("isoCode") private var isoCode: String? = null,
    @SerializedName("ownerNumber") private var ownerNumber: String? = null,
    @SerializedName("phones") private var phones: ArrayList<String> = arrayListOf(),
    @SerializedName("emails") private var emails: ArrayList<String> = arrayListOf()
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityContact) return false
        // Nullable strings compare by value, so two null ids count as equal here.
        if (id != other.id) return false
        if (name != other.name) return false
        if (namePrimary != other.namePrimary) return false
        if (isoCode != other.isoCode) return false
        if (ownerNumber != other.ownerNumber) return false
        if (phones != other.phones) return false
        return emails == other.emails
    }

    override fun hashCode(): Int {
        // A null field adds 0; with all five strings null and both lists empty, result stays 0
        // until phones adds 1 (an empty list hashes to 1), then emails gives 31 * 1 + 1 = 32.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (namePrimary?.hashCode() ?: 0)
        result = 31 * result + (isoCode?.hashCode() ?: 0)
        result = 31 * result + (ownerNumber?.hashCode() ?: 0)
        result = 31 * result + phones.hashCode()
        result = 31 * result + emails.hashCode()
        return result
    }

    override fun toString(): String {
        return "EntityContact(id=$id, name=$name, namePrimary=$namePrimary, isoCode=$isoCode, ownerNumber=$ownerNumber, phones=$phones, emails=$emails)"
    }
}
