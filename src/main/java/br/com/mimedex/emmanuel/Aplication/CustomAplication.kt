/*
 * An application class that adds nothing to the base startup.
 */
package br.com.mimedex.emmanuel.Aplication

import android.app.Application

class CustomAplication: Application(){

    override fun onCreate() {
        super.onCreate()
    }

}
