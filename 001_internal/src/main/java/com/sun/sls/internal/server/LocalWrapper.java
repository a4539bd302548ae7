package com.sun.sls.internal.server;

//
// LocalWrapper - marks a server message for the message catalog.
// The key itself is returned: the alert carries it and the reader
// localises it (SlsMessages.getFormattedMessage with the arguments).
//
class LocalWrapper
{
    static String getMessage (String key)
    {
	return key;
    }
}
