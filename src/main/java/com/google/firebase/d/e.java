/*
 * Reacts to a result delivered through the j callback by branching on its numeric status code
 * while holding the write lock from config.e. Two status groups can rebuild config.b as a
 * namespace-to-key-to-value map copied out of the result, set config.c_3.a to -1 and pass null to
 * taskSource.a. Another group sets config.c_3.a to 2 and passes a new d wrapping result.a(). All
 * remaining codes, and a null result or null status, go to config.a with taskSource.
 */
package com.google.firebase.d;

import android.util.Log;

import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.j;
import com.google.android.gms.d.h;
import com.google.android.gms.internal.config.aq;
import com.google.android.gms.internal.config.l;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class e
  implements j
{
  private final a_2 config;
  private final h taskSource;
  
  e(a_2 config, h taskSource)
  {
    this.config = config;
    this.taskSource = taskSource;
  }
  
  @Override
  public final void a(i fetchResult)
  {
    // The cast assumes every result delivered here is an aq; any other i subtype would throw
    // ClassCastException.
    aq result = (aq)fetchResult;
    if ((result != null) && (result.b() != null))
    {
      int status = result.b().g;
      // The lock is released in the finally block, so an exception in any branch cannot leave
      // config.e write-locked.
      config.e.writeLock().lock();
      try
      {
        switch (status)
        {
        case -6508: 
        case -6506: 
          config.c_3.a = -1;
          // The rebuild runs only when config.b exists and config.b.a() is false, and the new l
          // keeps the old config.b.b instead of taking the current time.
          if ((config.b != null) && (!config.b.a()))
          {
            Map<String, Set<String>> keysByNamespace = result.d();
            Map values = new HashMap();
            for (String namespace : keysByNamespace.keySet())
            {
              Map namespaceValues = new HashMap();
              for (String key : keysByNamespace.get(namespace)) {
                namespaceValues.put(key, result.a(key, namespace));
              }
              values.put(namespace, namespaceValues);
            }
            config.b = new l(values, config.b.b, result.c());
          }
          taskSource.a((Object)null);
          config.d();
          break;
        case 6502: 
        case 6507: 
          config.c_3.a = 2;
          taskSource.a(new d(result.a()));
          config.d();
          break;
        case -6505: 
          Map<String, Set<String>> keysByNamespace = result.d();
          Map values = new HashMap();
          for (String namespace : keysByNamespace.keySet())
          {
            Map namespaceValues = new HashMap();
            for (String key : keysByNamespace.get(namespace)) {
              namespaceValues.put(key, result.a(key, namespace));
            }
            values.put(namespace, namespaceValues);
          }
          // Unlike the branch above, this one stamps the new l with System.currentTimeMillis() and
          // never checks config.b first.
          config.b = new l(values, System.currentTimeMillis(), result.c());
          config.c_3.a = -1;
          taskSource.a((Object)null);
          config.d();
          break;
        case 6500: 
        case 6501: 
        case 6503: 
        case 6504: 
          config.a(taskSource, result.b());
          break;
        default: 
          // A warning is logged only when result.b().a() is true, but every unknown code still
          // reaches config.a, the same as the 6500-series group.
          if (result.b().a()) {
            Log.w("FirebaseRemoteConfig", "Unknown (successful) status code: " + status);
          }
          config.a(taskSource, result.b());
          break;
        }
      }
      finally
      {
        config.e.writeLock().unlock();
      }
      return;
    }
    // Reached only when the result or its status is null, so config.a gets null instead of a
    // status.
    config.a(taskSource, null);
  }
}
