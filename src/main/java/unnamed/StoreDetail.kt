/*
 * Provides one fixed store record as JSON text with identifiers, address, weekly hours, status
 * flags, contact data and location.
 */
package unnamed

/**
 * trimIndent drops the blank first and last lines and any shared indentation. Periods cover Monday
 * to Saturday, each opening and closing on the same day, with no Sunday entry. lat, lng and
 * distancekm are quoted strings while avgrating is a bare number, so a parser must type these
 * fields as given.
 */
fun getStoreDetailJsonString() = """
{
"id": 68743,
"storeCode": "510",
"locationName": "Sample Shop",
"addressLines": [
"Musterstrasse 1"
],
"postalCode": "12345",
"locality": "Hamburg",
"regularHours": {
"periods": [
{
"openDay": "MONDAY",
"openTime": "09:00",
"closeDay": "MONDAY",
"closeTime": "19:00"
},
{
"openDay": "TUESDAY",
"openTime": "09:00",
"closeDay": "TUESDAY",
"closeTime": "19:00"
},
{
"openDay": "WEDNESDAY",
"openTime": "09:00",
"closeDay": "WEDNESDAY",
"closeTime": "19:00"
},
{
"openDay": "THURSDAY",
"openTime": "09:00",
"closeDay": "THURSDAY",
"closeTime": "19:00"
},
{
"openDay": "FRIDAY",
"openTime": "09:00",
"closeDay": "FRIDAY",
"closeTime": "19:00"
},
{
"openDay": "SATURDAY",
"openTime": "09:00",
"closeDay": "SATURDAY",
"closeTime": "16:00"
}
]
},
"specialHours": {
"specialHourPeriods": [

]
},
"open_for_business": true,
"temporary_closed": false,
"websiteUrl": "https://stores.example/510/musterstrasse-1-12345-hamburg",
"customFeedData": {
"coronastatus": "geöffnet",
"websiteCustom": "hamburg-musterstrasse-1",
"teasers": [
"Gewinnen Sie Ihren Einkauf!",
"30% auf alle bereits reduzierten Artikel"
],
"phone": {
"international": "+49 30 1234567",
"rfc3966": "tel:+49-30-1234567"
}
},
"placeid": "ChIJT8mTuuKasUcReY8FCPXfBLE",
"primaryPhone": "030 1234567",
"regionCode": "DE",
"lat": "53.4700542",
"lng": "9.8540773",
"distancekm": "2.0935500000000000",
"avgrating": 4.34
}
""".trimIndent()
