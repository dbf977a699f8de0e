package app.contacts.sync
