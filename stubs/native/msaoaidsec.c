/* Stand-in for the MSA OAID SDK's native library libmsaoaidsec.so: an empty shared library,
   so that AppContext's System.loadLibrary("msaoaidsec") succeeds. It holds no code. */
