/*
 * Holds the app-wide colors, stream address, social and contact links, and share text as
 * compile-time constants. ContactsFragment reads the contact fields and skips any equal to "".
 * MainActivity reads primaryColor.
 */
package br.com.mimedex.emmanuel.Controller.Configuration

class Configuration {

    companion object {
        /**
         * Parsed with Color.parseColor in MainActivity, so it must stay a "#RRGGBB" style string.
         */
        const val primaryColor: String = "#004F8E"
        const val secondaryColor: String = "#ffffff"
        /**
         * HLS playlist address for the live stream.
         */
        const val urlStream: String = "https://stream.example:1443/live/_definst_/live/playlist.m3u8"
        const val site: String = "https://www.site.example"
        const val instagram: String = "https://www.instagram.com/example-page/"
        const val facebook: String = "https://www.facebook.com/example-page/"
        const val youtube: String = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"
        const val twitter: String = ""
        /**
         * Placed directly after "phone=" in a WhatsApp link, so it stays a bare number string.
         */
        const val whatsapp: String = "+550000000000"
        const val email: String = "contact@mail.example"
        const val endereco: String = "Rua Exemplo 100, Bairro Exemplo. Cidade/UF"
        const val telefone: String = ""
        const val itunesCode: String = ""
        const val shareText: String = "Baixe agora o nosso aplicativo e assista a nossa programação 24hrs gratuitamente no playstore"

    }

}
