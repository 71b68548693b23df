/*
 * Wraps an input stream and copies every byte returned by its reads into a memory buffer, so the
 * text read so far can be fetched afterwards with getText, decoded with the platform default
 * charset.
 */
package com.cs.uid.renderer.html;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SourceReplicatorStream extends FilterInputStream {
	ByteArrayOutputStream bos = new ByteArrayOutputStream();
     SourceReplicatorStream(InputStream is) {
         super(is);
     }
  	 public int read(byte b[], int off, int len) throws IOException {
			 int ret = super.read(b, off, len);
			 if (ret > 0) {
				 bos.write(b, off, ret);
			 }
			 return ret;     
		   }
	    public int read() throws IOException {
	      int val = super.read();
	      if (val >= 0) {
	        bos.write(val);
	      }
	      return val;
	    }	     
	   String getText() {
		   try {
			   bos.flush();
			   return bos.toString();
		   }
		   catch (Exception ex) {
			   ex.printStackTrace();
			   return null;
		   }
	   }

   }
