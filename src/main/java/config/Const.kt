/*
 * App-wide settings values, plus one mutable global Boolean flag.
 */
package config

val APPID="YOUR_APP_ID"
val email="support@mail.example"
var onInterstitialShowed=false
